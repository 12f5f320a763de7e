/*
 * Builds one Retrofit instance on the first getService call, with a Gson converter and the student
 * app path under the portal address as base URL, and returns that same instance on later calls.
 */
package app;

import retrofit2.Retrofit;

public class ApiClient {

    /**
     * Read once when the class loads. A value set for kgecims.portal should end with a slash so
     * that joining app/student/ to it gives a valid path.
     */
    public static final String PORTAL = System.getProperty("kgecims.portal", "https://studentportal.example/");
    private static String baseUrl = PORTAL + "app/student/";
    private static Retrofit service;

    public static Retrofit getService() {
        if (service == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            service = builder.build();
        }
        return service;
    }

}
