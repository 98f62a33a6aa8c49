/*
 * Fires statistics requests without waiting for any result: each public method builds one URL, and
 * sendRequest dispatches it as a network-only request with a null listener.
 */
package unnamed;

public class RequestSender
{
    public static void sendPagedRequest(int targetId, int type, int value)
    {
        sendRequest(ApiUrlBuilder.buildStatisticsVisitUrl(targetId, type, value));
    }

    public static void sendRequestWithId(int targetId, long duration)
    {
        sendRequest(ApiUrlBuilder.buildStatisticsTimeLengthUrl(targetId, duration));
    }

    public static void sendRequestWithParam(int targetId, int type, String extra)
    {
        // Only the behavior URL is passed through UrlEncoder before sending.
        sendRequest(UrlEncoder.encode(ApiUrlBuilder.buildStatisticsBehaviorUrl(targetId, type, extra)));
    }

    private static void sendRequest(String url)
    {
        NetworkOnlyRequest request = new NetworkOnlyRequest<>(url);
        RequestDispatcher.INSTANCE.execute(request, null);
    }
}
