/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package rohit.com.testpaper;

public class CardFragmentPagerAdapter {
}
