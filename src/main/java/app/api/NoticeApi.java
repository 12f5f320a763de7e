package app.api;

import app.request.NoticesRequest;
import app.response.NoticesResponse;

/**
 * Notice listing, under the v2 path set.
 */
public interface NoticeApi {

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/fetchNotice.php")
    i.b_2<NoticesResponse> fetchNotice(@i.b.a_2 NoticesRequest request);

}
