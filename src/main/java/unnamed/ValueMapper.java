/*
 * Mapper2 extension with a single method that maps one value to another.
 */
package unnamed;

public interface ValueMapper extends Mapper2 {
    Object mapValue(Object value);
}
