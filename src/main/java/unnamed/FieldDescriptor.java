package unnamed;

/**
 * A bean field as a ResponseFilter sees it.
 */
public class FieldDescriptor {
	public final String name;
	public final Class<?> type;

	public FieldDescriptor(String name, Class<?> type) {
		this.name = name;
		this.type = type;
	}
}
