/* Stand-in for the MadKit 4 kernel (see madkit.kernel.AbstractAgent): the platform's class loader. */
package madkit.boot;

public class Madkit {

	/** The loader that finds the program's classes and resources. */
	public static ClassLoader getClassLoader() {
		return Madkit.class.getClassLoader();
	}
}
