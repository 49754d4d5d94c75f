/*
 * Single-method contract for anything that can report a name string.
 */
package provider;

public interface NameProvider {
    String getName();
}
