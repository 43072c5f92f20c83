// Replacement for the maker's shared REST library, which can't be had here: a Spring RestTemplate
// that sends and reads JSON.
package in.nortavan.rest;

import android.content.Context;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class NortavanRestTemplate {
    private static NortavanRestTemplate nortavanRestTemplate;
    private final RestTemplate restTemplate = new RestTemplate();

    private NortavanRestTemplate() {
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
    }

    /**
     * The app signs in to no server: it passes null for both, and they are not used.
     */
    public static synchronized NortavanRestTemplate getInstance(String userName, String password) {
        if (nortavanRestTemplate == null) {
            nortavanRestTemplate = new NortavanRestTemplate();
        }
        return nortavanRestTemplate;
    }

    /**
     * The one template, made with the instance, for every request.
     */
    public RestTemplate getRestTemplate(Context context) {
        return restTemplate;
    }
}
