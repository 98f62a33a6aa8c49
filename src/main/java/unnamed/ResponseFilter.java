/*
 * Declares two yes-or-no checks: one on a field descriptor, one on a class.
 */
package unnamed;

public interface ResponseFilter {

    public boolean accepts(FieldDescriptor json);

    public boolean acceptsClass(Class<?> cls);
}
