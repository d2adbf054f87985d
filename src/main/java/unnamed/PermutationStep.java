/*
 * A single operation that reads in and writes its result into out.
 */
package unnamed;

/** One step of a permutation over a byte block. */
interface PermutationStep {
    void mix(byte[] in, byte[] out);
}
