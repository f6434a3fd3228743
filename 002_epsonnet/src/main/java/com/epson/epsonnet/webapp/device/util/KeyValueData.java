package com.epson.epsonnet.webapp.device.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * KeyValueData is a generate collection for holds (String) key/value data and
 * provides the function of setup.
 * 
 */
public class KeyValueData extends Hashtable implements Serializable {

	/**
	 * Create a data.
	 * 
	 * @param setData
	 *            Set data.
	 * @param sepParam
	 *            Parameter delimiter.
	 * @param sepKeyValue
	 *            Delimiter of key and value.
	 */
	public void setData(String setData, String sepParam, String sepKeyValue) {
		String[] list = Utility.splitString(setData, sepParam);
		addKeyValueString(list, 0, sepKeyValue);

	}

	/**
	 * Create a 'key & value' data using the given list.
	 * 
	 * @param list
	 *            List of 'key & value' strings.
	 * @param startindex
	 *            The index of the list to start from.
	 * @param sepKeyValue
	 *            Delimiter of key and value.
	 */

	public void addKeyValueString(String[] list, int startindex,
			String sepKeyValue) {

		// Does nothing for a null list or a start index beyond the end.
		if ((list == null) || (list.length <= startindex))
			return;

		for (int i = startindex; i < list.length; i++) {

			String[] keyValue = Utility.splitString(list[i], sepKeyValue);

			// Parsing stops at the first entry that has no key/value delimiter. All later entries
			// are skipped, even if they are valid.
			if ((keyValue == null) || (keyValue.length <= 1)) {
				break;
			} else {
				String key = keyValue[0];
				String value = keyValue[1];

				// Pieces after the value are joined back with the delimiter, so a value may
				// contain it. For example, if "a=b=c" splits into a, b and c, then key a gets the
				// value "b=c".
				for (int iVal = 2; iVal < keyValue.length; iVal++) {
					value = value + sepKeyValue;
					value = value + keyValue[iVal];
				}

				putString(key, value);
			}
		}
	}

	/**
	 * Clears the set (if any) out of the table.
	 */
	public void clear() {
		super.clear();
	}

	/**
	 * Deletes a given key from the table.
	 */
	public void remove(String key) {
		// Hashtable rejects null keys, so a null key is ignored here. This overloads
		// remove(Object) and does not replace it.
		if (key == null) {
			return;
		}
		super.remove(key);
	}

	/**
	 * Returns the number of entries in the table.
	 */
	public int size() {
		// Return table size.
		return super.size();
	}

	/**
	 * Returns an String[] of all keys currently in the table.
	 */
	public String[] getKeys() {
		int keysMaxCount = size();

		String[] keys = new String[keysMaxCount];

		if (keysMaxCount > 0) {
			int count = 0;

			// Key order follows Hashtable enumeration and is not defined.
			for (Enumeration e = super.keys(); e.hasMoreElements(); count++) {
				String key = (String) e.nextElement();
				keys[count] = key;
			}
		}

		return keys;
	}

	/**
	 * Returns a single string value for a given key from the table. If a given
	 * a key maps to a String[], this method returns only the first String in
	 * the array.
	 * 
	 * @param key
	 *            A String value specifying the key for the string.
	 * 
	 * @return String
	 */
	public String getString(String key) {
		if (key == null) {
			return null;
		}

		String[] values = getStrings(key);
		if (values == null) {
			return null;
		}
		return values[0];
	}

	/**
	 * Returns a String[] for a given key from the table.
	 * 
	 * @param key
	 *            A String value specifying the key for the string.
	 * @return A String[] containing the values of a key.
	 */
	public String[] getStrings(String key) {
		if (key == null) {
			return null;
		}

		Object values = super.get(key);
		if (values == null) {
			return null;
		}
		// Every stored value must be a String[]. Anything else put in through the inherited
		// Hashtable methods makes this cast fail.
		return (String[]) values;
	}

	/**
	 * Adds a key/String (or String/String) to the table. If the key already
	 * exists (a duplicate) the value is simply added to an array of strings
	 * associated with that key.
	 * 
	 * @param key
	 *            A String value specifying the key for the string.
	 * @param value
	 *            A String value specifying the value of the string.
	 */
	public void putString(String key, String value) {
		if ((key == null) || (value == null)) {
			return;
		}

		String values[] = (String[]) null;

		// A duplicate key grows its array by one, and the existing values are copied each time. A
		// null key or value is ignored.
		if (get(key) != null) {

			String original[] = getStrings(key);

			values = new String[original.length + 1];
			for (int i = 0; i < original.length; i++) {
				values[i] = original[i];
			}
		} else {

			values = new String[1];
		}

		values[(values.length - 1)] = value;

		super.put(key, values);
	}

	/**
	 * Adds a String[] to the array of strings associated with that key.
	 * 
	 * @param key
	 *            A String value specifying the key for the string.
	 * @param values
	 *            The String values of a key element.
	 */
	public void putStrings(String key, String[] values) {
		if ((key == null) || (values == null) || (values.length <= 0)) {
			return;
		}

		for (int i = 0; i < values.length; i++)
			putString(key, values[i]);
	}

	/**
	 * Removes all the elements of a key and appends the elements of new key
	 * name.
	 * 
	 * @param key
	 *            A String value specifying the key for the string.
	 * @param value
	 *            A String value specifying the value of the string.
	 */
	public void setString(String key, String value) {
		if (key == null) {
			return;
		}

		// If the value is null, putString does nothing, so the key ends up removed.
		remove(key);
		putString(key, value);
	}

	/**
	 * Replaces all the elements of a key with the given values.
	 * 
	 * @param key
	 *            A String value specifying the key for the string.
	 * @param values
	 *            The String values of a key element.
	 */
	public void setStrings(String key, String[] values) {
		if ((key == null) || (values == null) || (values.length <= 0)) {
			return;
		}

		// The caller's array is stored by reference, so later changes to it show in the table.
		super.put(key, values);
	}
}
