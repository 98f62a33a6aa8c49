package unnamed;

public class RequestSender
{
    public static void sendPagedRequest(int paramInt1, int paramInt2, int paramInt3)
    {
        sendRequest(ApiUrlBuilder.buildStatisticsVisitUrl(paramInt1, paramInt2, paramInt3));
    }

    public static void sendRequestWithId(int paramInt, long paramLong)
    {
        sendRequest(ApiUrlBuilder.buildStatisticsTimeLengthUrl(paramInt, paramLong));
    }

    public static void sendRequestWithParam(int paramInt1, int paramInt2, String paramString)
    {
        sendRequest(UrlEncoder.encode(ApiUrlBuilder.buildStatisticsBehaviorUrl(paramInt1, paramInt2, paramString)));
    }

    private static void sendRequest(String paramString)
    {
        NetworkOnlyRequest localNetworkOnlyRequest = new NetworkOnlyRequest<>(paramString);
        RequestDispatcher.INSTANCE.execute(localNetworkOnlyRequest, null);
    }
}
