package test;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

/**
 * Class loader that caches classes by name and, when the system loader fails, defines them from
 * class-file bytes read off disk.
 */
public class SimpleClassLoader extends ClassLoader
{
	private Hashtable classes = new Hashtable();

	/**
	 * Develops the implementation of the class from database
	 */
	private byte[] getClassImplFromDataBase(String className)
	{
		//in fact, could retrieve the byte[] from database
		System.out.println(
			"        >>>>>> Fetching the implementation of " + className);
		try
		{
			FileInputStream fis =
				new FileInputStream("store\\" + className + ".impl");
			// The array is sized by available() and filled by a single read call.
			byte data[] = new byte[fis.available()];
			fis.read(data);
			return data;
		} catch (Exception e)
		{
			// Any error, such as a missing file, gives null.
			return null;
		}
	}

	public Class loadClass(String className)throws ClassNotFoundException
	{
		// Classes requested by name alone are always resolved.
		return (loadClass(className, true));
	}

	/**
	 * Synchronized so the cache check and defineClass run as one step, and two threads cannot
	 * define the same class twice.
	 */
	public synchronized Class loadClass(
		String className,
		boolean resolve)
		throws ClassNotFoundException
	{
		System.out.println("        >>>>>> Load class : " + className);

		// Check if we have already loaded this class
		Class result = (Class) classes.get(className);
		if (result != null)
		{
			System.out.println(
				"        >>>>>> returning cached result.");
			return result;
		}

		// Check if it's a system class
		try
		{
			// The classpath is tried first, so a class present there is never taken from the build
			// directory.
			result = findSystemClass(className);
			System.out.println(
				"        >>>>>> returning system class (in CLASSPATH).");
			return result;
		} catch (ClassNotFoundException e)
		{
		}

		System.out.println(
			"        >>>>>> Not a system class.");
		//try to ask for the byte[] implementation
		String fileName = className.replace('.', '/');
		File f = new File("build/" + fileName+ ".class");
		
		System.out.println("Try to load"+ f.getAbsolutePath());
		byte data[] = loadBinaryLocalClass(f);
		
		if (data == null)
		{
			throw new ClassNotFoundException();
		}

		//develop its implementation
		result = defineClass(null, data, 0, data.length);
		if (result == null)
		{
			throw new ClassFormatError();
		}

		// Resolve the class
		if (resolve)
		{
			resolveClass(result);
		}

		// Add the class to the cache of classes
		classes.put(className, result);

		// Return the resulting class
		System.out.println(
			"        >>>>>> Returning newly loaded class.");
		return result;
	}

	/**
	 * Reads the bytes of a class file
	 */
	private byte[] loadBinaryLocalClass(File file)
	{
		System.out.println(
			"        >>>>>> Fetching the implementation of " + file.getName());
		try (FileInputStream fis = new FileInputStream(file))
		{
			byte data[] = new byte[fis.available()];
			fis.read(data);
			return data;
		} catch (Exception e)
		{
			return null;
		}
	}


	public Class loadLocalClass(File file, boolean resolve)	throws ClassNotFoundException
	{
		// The key is the file name with its extension, for example Foo.class, which is separate
		// from the class-name keys that loadClass uses.
		String className= file.getName();
		System.out.println("        >>>>>> Load class : " + className);

		// Check if we have already loaded this class
		Class result = (Class) classes.get(className);
		if (result != null)
		{
			System.out.println(
				"        >>>>>> returning cached result.");
			return result;
		}

		// Check if it's a system class
		try
		{
			result = findSystemClass(className);
			System.out.println(
				"        >>>>>> returning system class (in CLASSPATH).");
			return result;
		} catch (ClassNotFoundException e)
		{
		}

		System.out.println(
			"        >>>>>> Not a system class.");
		
		byte data[] = loadBinaryLocalClass(file);
		
		if (data == null)
		{
			throw new ClassNotFoundException();
		}

		//develop its implementation
		result = defineClass(null, data, 0, data.length);
		if (result == null)
		{
			throw new ClassFormatError();
		}

		// Resolve the class
		if (resolve)
		{
			resolveClass(result);
		}

		// Add the class to the cache of classes
		classes.put(file.getName(), result);

		// Return the resulting class
		System.out.println(
			"        >>>>>> Returning newly loaded class.");
		return result;
	}

}
