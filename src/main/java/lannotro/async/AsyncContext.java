/*
 * Keeps a process-wide map from string tokens to Policy objects and hands out each policy's
 * Executor. getImageCacheExecutor registers its token on first use, so it always finds a policy.
 */
package lannotro.async;

import lannotro.async.impl.CpuRelyPolicy;
import lannotro.utils.Strings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class AsyncContext {
    /**
     * A synchronized map, so single get and put calls are safe across threads.
     */
    private static final Map<String, Policy> policies = Collections.synchronizedMap(new HashMap<String, Policy>());

    public static Executor getImageCacheExecutor(){
        registerDefaultPolicy("inner_image_cache");
        return getExecutor("inner_image_cache");
    }

    /**
     * Invalid tokens are ignored. A token that is already registered keeps its first policy.
     */
    public static void registerDefaultPolicy(String token){
        if(!Strings.isValid(token))
            return;

        if(!policies.containsKey(token)){
            policies.put(token,new CpuRelyPolicy());
        }
    }

    public static Executor getExecutor(String policyToken){
        // Returns null for a token that was never registered.
        return !policies.containsKey(policyToken) ? null : policies.get(policyToken).getExecutor();
    }
}
