/*
 * Implements IdGenerator with an AtomicInteger counter that starts at zero.
 */
package lannotro.async.impl;

import lannotro.async.IdGenerator;

import java.util.concurrent.atomic.AtomicInteger;

public class DefaultIDGenerator implements IdGenerator {
    private AtomicInteger idCounter = new AtomicInteger(0);
}
