package unnamed;

/**
 * Text checks of the cart rows.
 */
public class TextHelper {

    public static boolean hasText(String text) {
        return !StringUtils.isEmpty(text);
    }
}
