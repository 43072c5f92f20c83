package in.nortavan.bulbulapplication.bean;

import java.util.List;

/**
 * The content server's list of category names.
 */
public class CategoryResponse {
    private int errorCode;
    private List<String> result;

    public int getErrorCode() {
        return errorCode;
    }

    public List<String> getResult() {
        return result;
    }
}
