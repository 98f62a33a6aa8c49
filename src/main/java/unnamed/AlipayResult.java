/*
 * Holds Alipay's raw result string and, once parse runs, the text inside resultStatus={...}.
 * Before parse, or when no such part exists, getResultStatus returns null.
 */
package unnamed;

/**
 * Alipay's answer "resultStatus={9000};memo={...};result={...}"; only its status is read.
 */
public class AlipayResult {

    private final String raw;
    private String resultStatus;

    public AlipayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (raw == null) {
            return;
        }
        // Example: "resultStatus={9000};memo={}" gives 9000.
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
