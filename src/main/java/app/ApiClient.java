package app;

import i.w;

public class ApiClient {

    private static String baseUrl = "https://studentportal.example/app/student/";
    private static w service;

    /**
     * Builds the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static w getService() {
        if (service == null) {
            w.a_2 builder = new w.a_2();
            builder.a(baseUrl);
            builder.a(i.a.a.a_2.a());
            service = builder.a();
        }
        return service;
    }

}
