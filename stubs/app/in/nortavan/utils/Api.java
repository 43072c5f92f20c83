// Replacement for the maker's shared utility library, which can't be had here: the content
// server's address and the JSON a request is sent as.
package in.nortavan.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class Api {
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * "https://api.example" unless the system property api.url names another server.
     */
    public static String getBaseUrl() {
        return System.getProperty("api.url", "https://api.example");
    }

    public static String toJson(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
