/*
 * Supplies the Executor that AsyncContext returns for a registered token.
 */
package lannotro.async;

import java.util.concurrent.Executor;

public interface Policy {

    Executor getExecutor();
}
