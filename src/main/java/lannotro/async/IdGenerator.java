/*
 * Declares no methods; DefaultIDGenerator implements it and CpuRelyPolicy holds one.
 */
package lannotro.async;

public interface IdGenerator {
}
