package com.epson.epsonnet.webapp.device.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * This class is used for doing reflection.Converting object from one type to
 * another type with same fields using this class
 */
public class Reflection {

	/**
	 * Failures in this class are logged through this logger rather than thrown, except the wrapped
	 * DM211 cases.
	 */
	private Logger logger = Logger.getLogger(Reflection.class);

	private ResourceBundle bundle = ResourceBundle
			.getBundle("com.epson.epsonnet.webapp.common.EpsonnetExceptionCodes");
	/**
	 * Holds only the most recent error code. Every caught failure overwrites it, and none of these
	 * codes is thrown to the caller.
	 */
	private String errorCode;

	/**
	 * This method provides reflection functionality of setting object field.
	 * 
	 * @param obj
	 * @param field
	 * @param fieldValue
	 */
	private void setField(Object obj, String field, Object fieldValue) throws EpsonnetAppException {

		// The field is looked up only among the object's own declared fields. An inherited field
		// gives NoSuchFieldException (DM223), and the object is left unchanged.
		Class klass = obj.getClass();
		try {
			Field fld = klass.getDeclaredField(field);
			fld.set(obj, fieldValue);
		} catch (SecurityException se) {
			errorCode = bundle.getString("DM222");
			logger.error(errorCode);
		} catch (NoSuchFieldException nsfe) {
			errorCode = bundle.getString("DM223");
			logger.error(errorCode);
		} catch (IllegalAccessException iae) {
			errorCode = bundle.getString("DM224");
			logger.error(errorCode);
		} catch (IllegalArgumentException iae) {
			errorCode = bundle.getString("DM225");
			logger.error(errorCode);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);

		}

	}

	/**
	 * This method provides reflection functionality of looking up a class by
	 * name.
	 * 
	 * @param className
	 * @return the class, or null if it was not found
	 */
	private Class lookUp(String className) throws EpsonnetAppException{

		Class cls = null;
		try {
			cls = Class.forName(className);
		} catch (ClassNotFoundException cfe) {
			errorCode = bundle.getString("DM226");
			logger.error(errorCode);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);

		}
		return cls;
	}

	/**
	 * This method provides reflection functionality of instatiating class.
	 * 
	 * @param className
	 * @return the new instance, or null if it could not be created
	 */
	private Object instantiate(String className) throws EpsonnetAppException{

		// If lookUp returns null, newInstance throws NullPointerException. The generic catch then
		// rethrows it as DM211.
		Class klass = lookUp(className);
		Object obj = null;

		try {
			obj = klass.newInstance();
		} catch (InstantiationException ie) {
			errorCode = bundle.getString("DM227");
			logger.error(errorCode);
		} catch (IllegalAccessException iae) {
			errorCode = bundle.getString("DM224");
			logger.error(errorCode);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);

		}
		return obj;
	}

	/**
	 * This method capitalizes the first letter of the field name.
	 * 
	 * @param string
	 *            String
	 * @return String
	 */
	String initCap(String string) {
		// Example: "serialDTR" becomes "SerialDTR". An empty string throws
		// StringIndexOutOfBoundsException.
		return (string.substring(0, 1).toUpperCase() + string.substring(1));
	}

	/**
	 * This method transforms an object from one type to another.
	 * 
	 * @param input
	 * @return input in another object
	 */
	public Object transform(Object input) throws EpsonnetAppException {
		try {
			String path = "com.epson.epsonnet.webapp.device.beans";
			int index;
			Class inputClass = input.getClass();
			String inputClassName = input.getClass().getName();

			// simple name of input class
			index = inputClassName.lastIndexOf(".");
			String prefix = "";
			if (index != -1) {
				prefix = inputClassName.substring(index + 1);
			} else {
				prefix = inputClassName;
			}

			// The output class is always taken from this package, whatever the input's package.
			// Example: x.y.SerialInterface maps to
			// com.epson.epsonnet.webapp.device.beans.SerialInterfaceBean.
			String outputClassName = path + "." + prefix + "Bean";
			Object output = instantiate(outputClassName);
			// Only fields declared on the input class itself are copied. Each field needs a public
			// getter returning String and a setter declared on the bean taking String.
			Field[] fields = inputClass.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Method getMethod = null;
				String field = fields[i].getName();
				String value = "";
				Class cls = null;
				try {
					// If no getter exists, getMethod stays null. The invoke below then throws
					// NullPointerException, which only the outer catch handles, so the whole
					// transform fails as DM211.
					getMethod = inputClass.getMethod("get" + initCap(field));
				} catch (NoSuchMethodException nmEx) {
					errorCode = bundle.getString("DM228");
					logger.error(errorCode);
				} catch (SecurityException se) {
					errorCode = bundle.getString("DM222");
					logger.error(errorCode);
				}

				try {
					// A getter that returns a non-String throws ClassCastException, which also
					// ends the transform as DM211. If invoke fails, the setter still receives "".
					value = (String) getMethod.invoke(input);
				} catch (IllegalAccessException iae) {
					errorCode = bundle.getString("DM224");
					logger.error(errorCode);
				} catch (InvocationTargetException iae) {
					errorCode = bundle.getString("DM229");
					logger.error(errorCode);
				} catch (IllegalArgumentException iae) {
					errorCode = bundle.getString("DM225");
					logger.error(errorCode);
				}

				try {
					cls = Class.forName("java.lang.String");
				} catch (ClassNotFoundException cfe) {
					errorCode = bundle.getString("DM226");
					logger.error(errorCode);
				}

				try {
					// The bean setters are package-private. getDeclaredMethod finds them, and
					// invoke is allowed because this class is in the same package. A missing
					// setter only logs DM228, and that field is skipped.
					Method setMethod = output.getClass().getDeclaredMethod(
							"set" + initCap(field), cls);
					setMethod.invoke(output, value);
				} catch (NoSuchMethodException nmEx) {
					errorCode = bundle.getString("DM228");
					logger.error(errorCode);
				} catch (SecurityException se) {
					errorCode = bundle.getString("DM222");
					logger.error(errorCode);
				} catch (IllegalAccessException iae) {
					errorCode = bundle.getString("DM224");
					logger.error(errorCode);
				} catch (InvocationTargetException iae) {
					errorCode = bundle.getString("DM229");
					logger.error(errorCode);
				} catch (IllegalArgumentException iae) {
					errorCode = bundle.getString("DM225");
					logger.error(errorCode);
				}

			}
			return output;
		} catch (Exception ex) {
			// Every exception not handled above, including the null and cast cases, is wrapped as
			// DM211 with its cause.
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);

		}
	}
}
