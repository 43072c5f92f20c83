package in.nortavan.bulbulapplication.bean;

import java.util.List;

/**
 * The content server's answer to a search.
 */
public class ResultObject {
    private int statusCode;
    private List<Favourite> result;

    public int getStatusCode() {
        return statusCode;
    }

    public List<Favourite> getResult() {
        return result;
    }
}
