/*
 * Builds cross-tab page-count and print-cost reports from FormatDataBean records and writes them
 * as HTML table rows or CSV lines. buildTree groups records into a Swing tree. Its inner levels
 * are the horizontal (column) items named in the Formats bundle, and each of its leaves holds a
 * list of PaperCostAndTotal slots, one per report row. Rows come either from a flat list
 * (getRowData) or from a TreeMap of first to last vertical items (getVerticalData). The header
 * renderers walk the tree breadth first to write spanned headings, and the data renderers read the
 * leaf lists in leaf order, so header column i matches leaf list i. A caller builds the row set,
 * passes that same row set to buildTree and later to renderData or renderCSVData, and writes the
 * header in between.
 */
package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.custom.beans.FormatDataBean;
import com.epson.epsonnet.webapp.system.display.beans.SystemOptionSettingBean;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.log4j.Logger;

/**
 * Holds formatting state that the constructor sets once: the bundle, the number format and the
 * currency strings. The render methods write straight to the PrintStream they are given.
 */
public class CustomReportGenerator {	
	
	/**
	 * Orders tree nodes by their String labels in natural String order. Any pair where either
	 * label is not a String, such as the count-list leaves, compares as equal.
	 */
	private class NodeComparator implements Comparator<DefaultMutableTreeNode> 
	{
		public int compare(DefaultMutableTreeNode o1, DefaultMutableTreeNode o2) 
		{
			int ret = 0;
			Object uo1 = o1.getUserObject();
			Object uo2 = o2.getUserObject();
			
			if (uo1 instanceof String && uo2 instanceof String) {
				ret = uo1.toString().compareTo(uo2.toString());
			}
			
			return ret;
		}
	}
	
	/**
	 * Formats bundle, which maps each format number to its item keys and item counts.
	 */
	private ResourceBundle bundle = null;
	private SystemOptionSettingBean sysBean=null;
	private Logger logger=Logger.getLogger(CustomReportGenerator.class);
	/**
	 * Formats every cost cell, with the fraction digits fixed to noOfDigits, so with 2 digits 3.5
	 * prints as 3.50. The pattern of the default locale can add grouping separators, which is why
	 * the CSV writers quote cost cells.
	 */
	private DecimalFormat formatter;
	
	//print settings
	 private String currencySymbol = null;
	 /**
	  * Starts empty and is appended to, so it stays empty if the settings lookup fails. HTML
	  * labels use it, while CSV labels use currencySymbol as it is.
	  */
	 private String htmlCurrencySymbol = "";
	 /**
	  * Decimal places used both to display costs and to round each record's cost in setData. It
	  * stays 0 if the settings lookup fails.
	  */
	 private int noOfDigits = 0;

	public CustomReportGenerator() {
		
		bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.reports.Formats");
		formatter = new DecimalFormat();
		sysBean=new SystemOptionSettingBean();

		//Get the number of decimal places and currency symbol from the Print Settings DTO
		try {
			// Only EpsonnetAppException is caught here, so a failure while loading the settings
			// leaves noOfDigits at 0, currencySymbol null and htmlCurrencySymbol empty.
			SystemDisplayManager manager = new SystemDisplayManager();
			manager.setOptionsSettingsForView(sysBean);
			noOfDigits = Integer.parseInt(sysBean.getNoOfDigits().trim());
			currencySymbol = sysBean.getCurrencySymbol();
			// Each character is written as a numeric character reference, for example "$" becomes
			// "&#36;", so the symbol survives any page encoding.
			for(int i=0; i<currencySymbol.length(); i++)
			{
				htmlCurrencySymbol += "&#"+currencySymbol.codePointAt(i)+";";
			}
		}
		catch (EpsonnetAppException ex)
		{
			logger.error("Error occurred while obtaining decimal places",ex);
		}

		//Set max and min fraction digits
		formatter.setMaximumFractionDigits(noOfDigits);
		formatter.setMinimumFractionDigits(noOfDigits);
	}

		
	/**
	 * Writes one HTML row per user, then the Total row and, when printCost is set, the Cost row.
	 * users must be the same list, in the same order, that was given to buildTree, because user j
	 * is read from slot j of each leaf list.
	 */
	public void renderData(List users, DefaultMutableTreeNode root, PrintStream out, boolean printCost, int format) throws EpsonnetAppException {
		
		List data = new ArrayList();
		int i = 0, total = 0;
		double cost = 0.0;
		DefaultMutableTreeNode leaf;
		// Number of label columns: the vertical items plus the internal vertical items. It becomes
		// the span of the Total and Cost label cells.
		int colSpan = getVerticalItemCount(format);
		colSpan+=getInternalVerticalItemCount(format);
		// getFirstLeaf and getNextLeaf walk the leaves left to right, the order in which
		// renderHeader writes the headings, so data.get(i) is header column i.
		leaf = root.getFirstLeaf();
		for (  ; i<root.getLeafCount(); i++ ) {
			List pageCounts = (List) leaf.getUserObject();
			data.add(pageCounts);
			leaf = leaf.getNextLeaf();
		}
		Object[] userObjs = users.toArray();

		//Separating the line color.
		for ( int j=0; j < users.size(); j++ ) {
			total = 0;
			cost = 0.0;
			// The stripe class alternates with the user index, starting with the even class.
			if ((j % 2) == 0) {
				out.println("<tr class=\"tbl_row_even\">");
			} else {
				out.println("<tr class=\"tbl_row_odd\">");
			}
			out.println("<td nowrap=\"nowrap\" class=\"tbl_title\">"+escapeHtml(userObjs[j])+"</td>");

			// Format 4 adds five user detail cells after the user label, each spanning one row.
			if (format==4)
			{
				//Get user data
				try {
					renderUserData(userObjs[j].toString(), out,1);
				}
				catch (EpsonnetAppException exc) {
					throw exc;
				}
			}
			for (i=0; i<data.size(); i++) {
				List pageCounts = (List) data.get(i);
				// Slot j of column i holds the pages and cost summed for user j under that
				// column's heading path.
				PaperCostAndTotal count = (PaperCostAndTotal) pageCounts.get(j);
				total = total + count.getTotal();
				if (printCost)
					cost +=count.getValue();
				
				out.print("<td align=\"right\" nowrap=\"nowrap\">"+count.getTotal()+"</td>");
			}
			out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#6666FF\" class=\"rev_font_color\">"+total+"</td>");
			
			if (printCost)
				out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#6666FF\" class=\"rev_font_color\">"+formatter.format(cost)+"</td>");	
			out.println("</tr>");
	}
	// The summary rows reuse the collected column lists. renderTotal reads data.get(0), so the
	// tree needs at least one leaf list.
	renderTotal(data, out, colSpan, printCost);
	if (printCost)
		renderCost(data, out, colSpan);
}
	/**
	 * CSV form of renderData with the same row and column order. Every cell is followed by a
	 * comma, so each line ends with a trailing comma before the newline.
	 */
	public void renderCSVData(List users, DefaultMutableTreeNode root, PrintStream out, boolean printCost, int format) throws EpsonnetAppException {
		
		List data = new ArrayList();
		int i = 0, total = 0;
		double cost = 0.0;
		DefaultMutableTreeNode leaf;
		int colSpan = getVerticalItemCount(format);
		colSpan+=getInternalVerticalItemCount(format);
		leaf = root.getFirstLeaf();
		for (  ; i<root.getLeafCount(); i++ ) {
			List pageCounts = (List) leaf.getUserObject();
			data.add(pageCounts);
			leaf = leaf.getNextLeaf();
		}
		Object[] userObjs = users.toArray();

		for ( int j=0; j < users.size(); j++ ) {
			total = 0;
			cost = 0.0;
			out.print(userObjs[j]+",");

			if (format==4)
			{
				//Get user data
				try {
					// A span of 0 makes renderCSVUserData look up the user and write all five
					// fields.
					renderCSVUserData(userObjs[j].toString(), out,0);
				}
				catch (EpsonnetAppException exc) {
					throw exc;
				}
			}
			for (i=0; i<data.size(); i++) {
				List pageCounts = (List) data.get(i);
				PaperCostAndTotal count = (PaperCostAndTotal) pageCounts.get(j);
				total = total + count.getTotal();
				if (printCost)
					cost +=count.getValue();
				
				out.print(count.getTotal()+",");
			}
			out.print(total+",");
			
			if (printCost)
				out.print("\""+formatter.format(cost)+"\""+",");
			out.print("\n");
		}
		renderCSVTotal(data, out, colSpan, printCost);
		if (printCost)
			renderCSVCost(data, out, colSpan);
	}
	
	/**
	 * Writes one HTML header row per horizontal item level. count adds up the leaf spans of the
	 * headings written so far, and the row closes when count reaches colspan, the total leaf
	 * count. Example: columns A/x, A/y and B/x give A with colspan 2 and B with colspan 1 on the
	 * first row, then x, y and x on the second row.
	 */
	public void renderHeader(DefaultMutableTreeNode root, PrintStream out, int format, boolean printCost) {
		Enumeration e = root.breadthFirstEnumeration();
		DefaultMutableTreeNode node;
		int currCount;
		int colspan = getRecurChildCount(root);
		int count = 0;
		boolean firstCell = true;
		boolean firstRow = true;
		int colSpan = getVerticalItemCount(format);
		colSpan+=getInternalVerticalItemCount(format);
		while (e.hasMoreElements()) {
			node = (DefaultMutableTreeNode) e.nextElement();
			// Skips the root and the count-list leaves, whose user object is a List, so only
			// heading nodes are written.
			if (!node.isRoot() && !(node.getUserObject() instanceof List)) {
				if (count == 0) {
					out.print("<tr>");
					if (firstCell) {
						// root.getDepth() also counts the leaf-list level, so depth minus one is
						// the number of heading rows. With two horizontal items the depth is 3 and
						// the corner cell spans 2 rows.
						out.print("<td rowspan ="+(root.getDepth()-1)+" colspan="+colSpan+" nowrap=\"nowrap\">&nbsp;</td>");
						firstCell = false;
					}
				}
				currCount = getRecurChildCount(node);
				count += currCount;
				// A blank or single-space label still fills its span with an empty cell, keeping
				// the columns aligned.
				if (node.toString().equals("") || node.toString().equals(" ")) {
					out.print("<td colspan="+currCount+" nowrap=\"nowrap\">&nbsp;</td>");
				} else {
					out.print("<td colspan="+currCount+" nowrap=\"nowrap\" class=\"tbl_title\">"+escapeHtml(node.toString())+"</td>");
				}
				if (count == colspan) {
					if (firstRow) {
						// The Total and Cost headings are added only at the end of the first row
						// and span all heading rows.
						out.print("<td align=\"right\" rowspan ='"+(root.getDepth()-1)+"' nowrap=\"nowrap\"  class=\"tbl_title\">" + EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.custom.html.total")+"</td>");
						if (printCost)
							out.print("<td align=\"right\" rowspan ='"+(root.getDepth()-1)+"' nowrap=\"nowrap\" class=\"tbl_title\">" + EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.custom.html.cost")+EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.printCostSetting.label.opening_brace")+htmlCurrencySymbol+EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.printCostSetting.label.closing_brace")+"</td>");
						firstRow = false;
					}
					out.println("</tr>");
					count = 0;
				}
			}
		}
	}

	/**
	 * CSV form of renderHeader. A heading spanning n columns becomes its label followed by n-1
	 * blank cells, so each line has one cell per leaf list.
	 */
	public void renderCSVHeader(DefaultMutableTreeNode root, PrintStream out, int format, boolean printCost) {
		Enumeration e = root.breadthFirstEnumeration();
		DefaultMutableTreeNode node;
		int currCount;
		int colspan = getRecurChildCount(root);
		int count = 0;
		boolean firstCell = true;
		boolean firstRow = true;
		int colSpan = getVerticalItemCount(format);
		colSpan+=getInternalVerticalItemCount(format);
		while (e.hasMoreElements()) {
			node = (DefaultMutableTreeNode) e.nextElement();
			if (!node.isRoot() && !(node.getUserObject() instanceof List)) {
				// Writes colSpan blank cells only at the start of a line (count is 0), filling the
				// label columns.
				for (int i =0;i<colSpan; i++) {
					if (count == 0) {
					out.print(" ,");
					}
				}
				currCount = getRecurChildCount(node);
				count += currCount;
				for (int j=0;j<currCount; j++) {
					if (j==0) {
						if (node.toString().equals("") || node.toString().equals(" ")) {
							out.print(" ,");
						} else {
							out.print(node.toString()+",");
						}
					}
					else {
					out.print(" ,");
					}
				}
				if (count == colspan) {
					// Only the first line gets the Total and Cost headings, and each later line
					// gets a single blank cell in their place.
					if (firstRow) {
						out.print(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.custom.html.total")+",");
						if (printCost)
							out.print(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.custom.html.cost")+EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.printCostSetting.label.opening_brace")+currencySymbol+EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.printCostSetting.label.closing_brace")+","); 
						firstRow = false;
					}
					else {
						out.print(" ,");
					}
					out.print("\n");
					count = 0;
				}
			}
		}
	}

	/**
	 * Counts the leaves under a node, with a leaf counting as 1. Each lowest heading holds exactly
	 * one count-list leaf, so this is the number of data columns under a heading, and for the root
	 * it is the total column count.
	 */
	private int getRecurChildCount(TreeNode node) {
		int n;
		if (node.isLeaf()) {
			return 1;
		} else {
			n = 0;
			for (int i = 0; i<node.getChildCount(); i++) {
				n += getRecurChildCount(node.getChildAt(i));
			}
		}
		return n;
	}

	/**
	 * Builds the column tree for a flat row list such as the one getRowData returns. Each record
	 * first has its paper size and type rewritten, then is filed under the path of its horizontal
	 * item values, and its pages and cost are added to its row's slot. The children are sorted by
	 * label at the end.
	 */
	public DefaultMutableTreeNode buildTree(List data, List verticalData, int format, HashMap map) {

		DefaultMutableTreeNode node = new DefaultMutableTreeNode("Root");
		FormatDataBean formatBean = null;
		String[] items = getHorizontalItems(format);
		for ( int i=0; i<data.size(); i++) {
			formatBean = (FormatDataBean)data.get(i);
			//set paper size media in map
			setPaperSizeMediaMap(formatBean,map);
			buildInternalTree(formatBean, node, verticalData, 0, items, format);
		}
		sortTree(node);
		return node;
	}
	
	/**
	 * Sorts each node's children by label, recursively. The children are first copied into a list.
	 * add then detaches each child and appends it again, so re-adding them in sorted order
	 * reorders them in place.
	 */
	private DefaultMutableTreeNode sortTree(DefaultMutableTreeNode node)
	{
		ArrayList<DefaultMutableTreeNode> children = (ArrayList)Collections.list(node.children());
		Collections.sort(children, new NodeComparator());
		for (DefaultMutableTreeNode child: children) 
		{
			sortTree(child);
			node.add(child);
		}
		return node;
	}

	/**
	 * Same as the List overload, except that rows are key and value pairs from getVerticalData and
	 * each record's slot is its flat position in that map.
	 */
	public DefaultMutableTreeNode buildTree(List data, TreeMap verticalData, int format, HashMap map) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode("Root");
		FormatDataBean formatBean = null;
		String[] items = getHorizontalItems(format);
		for ( int i=0; i<data.size(); i++) {
			formatBean = (FormatDataBean)data.get(i);
			//set paper size media in map
			setPaperSizeMediaMap(formatBean,map);
			buildInternalTree(formatBean, node, verticalData, 0, items, format);
		}
		sortTree(node);
		return node;
	}

	//get data for users
	public List getRowData(List data, int format){
		// data is the list of FormatDataBeans
		if (data.size() < 1) {
			// Returns null, not an empty list, when there are no records.
			return null;
		}
		FormatDataBean bean;
		String[] items = getVerticalItems(format);
		int noOfItems = items.length;
		int size = data.size();
		List rowItems = new ArrayList();
		for ( int i=0; i<size; i++) {
			bean = null;
			bean = (FormatDataBean)data.get(i);
			// Values are collected only when the format has exactly one vertical item; otherwise
			// the list stays empty. The list keeps first-seen order and drops duplicates, so
			// records for u2, u1, u2 give [u2, u1].
			if (noOfItems == 1) {
				if (!rowItems.contains(bean.get(items[noOfItems-1]))) {
					rowItems.add(bean.get(items[noOfItems-1]));
				}
			}
		}
		return rowItems;
	}

	//Get the distinct last vertical items grouped by the first vertical item
	public TreeMap getVerticalData(List data, int format) {
		// The TreeMap keeps its keys in natural String order, which fixes both the row order in
		// renderData and the slot positions from getVerticalItemIndex. Example: records (u1,docA),
		// (u1,docB), (u2,docA), (u1,docA) give {u1=[docA, docB], u2=[docA]}.
		TreeMap verticalData = new TreeMap();
		FormatDataBean bean;
		int size = data.size();
		// Returns null when there are no records.
		if (size < 1) {
			return null;
		}
		String[] items = getVerticalItems(format);
		int noOfItems = items.length;
		String item;
		List rowItems;
		for (int i=0; i<size; i++) {
			bean = null;
			bean = (FormatDataBean)data.get(i);

			item = bean.get(items[0]);
			if (!verticalData.containsKey(item)) {
					rowItems = new ArrayList();	
			} else {
				rowItems = (List) verticalData.get(item);			
			}
			if (!rowItems.contains(bean.get(items[noOfItems-1]))) {
				rowItems.add(bean.get(items[noOfItems-1]));
			}
			// For a key that already exists, put stores the same list object again.
			verticalData.put(item, rowItems);

		}
		return verticalData;
	}

	/**
	 * Reads the keys formatN.horizontal.item1 up to the configured count. A missing key makes
	 * getString throw MissingResourceException, unlike the count lookups, which fall back to
	 * defaults.
	 */
	private String[] getHorizontalItems(int format) {
		int noOfItems = getHorizontalItemCount(format);
		String[] items = new String[noOfItems] ;
		String itemKey = "format" + format + ".horizontal.item";
		for (int j = 0; j < noOfItems; j++) {
			items[j] = bundle.getString(itemKey + (j + 1));
		}
		return items;
	}

	/**
	 * Vertical counterpart, reading the keys formatN.vertical.item1 and onward.
	 */
	private String[] getVerticalItems(int format) {
		int noOfItems = getVerticalItemCount(format);
		String[] items = new String[noOfItems] ;
		String itemKey = "format" + format + ".vertical.item";
		for (int j = 0; j < noOfItems; j++) {
			items[j] = bundle.getString(itemKey + (j + 1));
		}
		return items;
	}

	/**
	 * Returns 1 when the count key is missing or is not an integer.
	 */
	private int getVerticalItemCount(int format) {
		String key = "format" + format + ".vertical.item.count";
		int itemCount = 1;
		try {
			itemCount = Integer.parseInt(bundle.getObject(key).toString().trim());
		}
		catch (MissingResourceException me) {
			itemCount = 1;
		}
		catch (NumberFormatException e) {
			itemCount = 1;
		}
		return itemCount;
	}

	/**
	 * Returns 0 when the key is missing or is not an integer. These extra label columns only widen
	 * the label spans.
	 */
	private int getInternalVerticalItemCount(int format) {
		String key = "format" + format + ".vertical.item.internal.count";
		int itemCount = 0;
		try {
			itemCount = Integer.parseInt(bundle.getObject(key).toString().trim());
		}
		catch (MissingResourceException me) {
			itemCount = 0;
		}
		catch (NumberFormatException e) {
			itemCount = 0;
		}
		return itemCount;
	}

	/**
	 * Falls back to 1, like the vertical count.
	 */
	private int getHorizontalItemCount(int format) {
		String key = "format" + format + ".horizontal.item.count";
		int itemCount = 1;
		try {
			itemCount = Integer.parseInt(bundle.getObject(key).toString().trim());
		}
		catch (MissingResourceException me) {
			itemCount = 1;
		}
		catch (NumberFormatException e) {
			itemCount = 1;
		}
		return itemCount;
	}

	/**
	 * Goes down one heading level per call, where i is the index of the horizontal item being
	 * placed. At each level it reuses the child whose label equals the record's value, or adds a
	 * new one, so each distinct path appears once. When i reaches items.length the node is a
	 * lowest heading, and setData records the counts there.
	 */
	private void buildInternalTree(FormatDataBean bean, DefaultMutableTreeNode node, List data, int i, String[] items, int format) {
		if (i == items.length) {
			setData(bean, node, data, format);
		} else {
			DefaultMutableTreeNode iNode, inode1;
			boolean exists;
			String col = getColumn(bean, i, items);
			i++;
				// A leaf has no children to match against, so a new child is added directly.
				if (node.isLeaf()) {
					DefaultMutableTreeNode iNode1 = new DefaultMutableTreeNode(col);
					node.add(iNode1);
					buildInternalTree(bean, iNode1, data, i, items, format);
				} else {
					Enumeration en = node.children();
					exists = false;
					while(en.hasMoreElements()) {
						inode1 = (DefaultMutableTreeNode) en.nextElement();
						if (inode1.toString().equals(col)) {
							exists = true;
							buildInternalTree(bean, inode1, data, i, items, format);
						}
					}
					if(!exists) {
						iNode = new DefaultMutableTreeNode(col);
						node.add(iNode);
						buildInternalTree(bean, iNode, data, i, items, format);
					}
				}
			}
		}

		/**
		 * Same descent as the List overload, ending in the TreeMap form of setData.
		 */
		private void buildInternalTree(FormatDataBean bean, DefaultMutableTreeNode node, TreeMap data, int i, String[] items, int format) {
			if (i == items.length) {
				setData(bean, node, data, format);
			} else {
				DefaultMutableTreeNode iNode, inode1;
				boolean exists;
				String col = getColumn(bean, i, items);
				i++;
					if (node.isLeaf()) {
						DefaultMutableTreeNode iNode1 = new DefaultMutableTreeNode(col);
						node.add(iNode1);
						buildInternalTree(bean, iNode1, data, i, items, format);
					} else {
						Enumeration en = node.children();
						exists = false;
						while(en.hasMoreElements()) {
							inode1 = (DefaultMutableTreeNode) en.nextElement();
							if (inode1.toString().equals(col)) {
								exists = true;
								buildInternalTree(bean, inode1, data, i, items, format);
							
								}
						}
						if(!exists) {
							iNode = new DefaultMutableTreeNode(col);
							node.add(iNode);
							buildInternalTree(bean, iNode, data, i, items, format);
						}
				}
			}
		}

		/**
		 * Adds one record to the count list held by the heading's single child. On first use that
		 * list is created with one zero slot per row. The slot for the record is the position of
		 * its last vertical item in rowData, so rowData must contain that value.
		 */
		private void setData(FormatDataBean bean, DefaultMutableTreeNode node, List rowData , int format) {
			PaperCostAndTotal existingCount;
			DefaultMutableTreeNode countsNode;
			List counts = null;
			String[] items = getVerticalItems(format);
			int size = items.length;
			int index;
			if (node.getChildCount() > 0) {
				countsNode = (DefaultMutableTreeNode) node.getChildAt(0);
				counts = (List) countsNode.getUserObject();
			} else {
				counts = new ArrayList(); 
				initializeCounts(counts, rowData);
				countsNode = new DefaultMutableTreeNode(counts);
				node.add(countsNode);
			}
			CostManager costMgr = new CostManager();
	
			index = getItemIndex(bean.get(items[size-1]), rowData);
			existingCount = (PaperCostAndTotal) counts.get(index);
			// Paper size and type are parsed as integers here, so they must be numeric strings
			// once setPaperSizeMediaMap has run.
			BigDecimal cost = costMgr.calculateCost(Integer.parseInt(bean.getStrPaperSize().trim()),Integer.parseInt(bean.getStrPaperType().trim()),bean.getIntDuplex(),bean.getIntColor(),bean.getIntNumberPages());
			// Each record's cost is rounded half-even to noOfDigits before it is added, so with 2
			// digits 0.125 adds 0.12 and 0.135 adds 0.14. Column and grand costs are therefore
			// sums of rounded values.
			counts.set(index,new PaperCostAndTotal(bean.getIntNumberPages()+existingCount.getTotal(),
					cost.setScale(noOfDigits, BigDecimal.ROUND_HALF_EVEN).doubleValue()+existingCount.getValue()));	   
			logger.error("Cost :"+ cost);
		}

		/**
		 * Same accumulation, but the list has one slot per value across all map keys and the slot
		 * is found by getVerticalItemIndex.
		 */
		private void setData(FormatDataBean bean, DefaultMutableTreeNode node, TreeMap verticalItems, int format) {
			PaperCostAndTotal existingCount;
			DefaultMutableTreeNode countsNode;
			List counts = null;
			Entry entry = null;
			int size;
			int index;
			String[] items = getVerticalItems(format);
			size = items.length;
			if (node.getChildCount() > 0) {
				countsNode = (DefaultMutableTreeNode) node.getChildAt(0);
				counts = (List) countsNode.getUserObject();
			} else {
				counts = new ArrayList(); 
				initializeCounts(counts, verticalItems);
				countsNode = new DefaultMutableTreeNode(counts);
				node.add(countsNode);
			}
			CostManager costMgr = new CostManager();
			// The pair is built from the first and second vertical items. getVerticalData stores
			// the last item as the value, so the two agree when the format has exactly two
			// vertical items.
			entry = new Entry(bean.get(items[0]) , bean.get(items[1]));
			index = getVerticalItemIndex(entry, verticalItems);
			existingCount = (PaperCostAndTotal) counts.get(index);
			BigDecimal cost = costMgr.calculateCost(Integer.parseInt(bean.getStrPaperSize().trim()),Integer.parseInt(bean.getStrPaperType().trim()),bean.getIntDuplex(),bean.getIntColor(),bean.getIntNumberPages());
			counts.set(index,new PaperCostAndTotal(bean.getIntNumberPages()+existingCount.getTotal(),
					cost.setScale(noOfDigits, BigDecimal.ROUND_HALF_EVEN).doubleValue()+existingCount.getValue()));	   
			logger.error("Cost is :"+cost);
		}

		private String getColumn(FormatDataBean bean, int i, String[] items) {
			return bean.get(items[i]);
		}

		/**
		 * Adds one zero slot per row; the row values themselves are not read.
		 */
		private void initializeCounts(List list, List users) {
			for (int i = 0; i < users.size(); i++){
				list.add(new PaperCostAndTotal(0,0.0));
			}
		}

		/**
		 * Adds one zero slot per value under every key, so {u1=[a,b], u2=[a]} gives three slots.
		 */
		private void initializeCounts(List list, Map verticalItems) {
			Set keys = verticalItems.keySet();
			Iterator iter = keys.iterator();
			List val;
			while(iter.hasNext()) {
				val = (List)verticalItems.get(iter.next());
				for (int i = 0; i < val.size(); i++) {
					list.add(new PaperCostAndTotal(0,0.0));
				}
			}

		}

		/**
		 * Linear search by equals. It returns the position of the first match, or data.size() when
		 * nothing matches; the elements must be Strings.
		 */
		private int getItemIndex(String item, List data) {
			Iterator iter = data.iterator();
			String cuid;
			int i = 0;
			while(iter.hasNext()) {
				cuid = (String) iter.next();
				if (cuid.equals(item)) {
					return i;
				} 
				i++;
			}
			return i;
		}

		// Flat position of the entry when all value lists are laid out in key order
		private int getVerticalItemIndex(Entry entry, TreeMap verticalItems) {
			Set keys = verticalItems.keySet();
			Iterator iter = keys.iterator();
			String key = null;
			String val;
			List values;
			int i =0;
			// Example: in {u1=[docA, docB], u2=[docA]}, the entry (u2, docA) skips the two values
			// of u1, so i is 2 and 2 is returned.
			while(iter.hasNext()) {
				key = (String) iter.next();
				values = (List) verticalItems.get(key);
				if (entry.getKey().equals(key)) {
					for (int j=0; j < values.size(); j++) {
						val = (String) values.get(j); 
						if (val.equals(entry.getValue())) {
							return i;
						} 
						i++;
					}
				} else {
					// A key other than the entry's key moves the position on by its whole value
					// count.
					i += values.size();
				}
			}	
		return i;
	}
	
	/**
	 * Plain key and value pair, used to locate a row slot in getVerticalItemIndex.
	 */
	class Entry {
		
		private String key;
		private String value;
		
		Entry(String k, String v) {
			key = k;
			value = v;
		}
		public String getKey() {
			return key;
		}
		public void setKey(String k) {
			this.key = k;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String v) {
			this.value = v;
		}
	}
	
	/**
	 * One count slot: total holds pages and value holds the summed cost. setData replaces a slot
	 * with a new instance rather than calling the setters.
	 */
	class PaperCostAndTotal {
		
		private  int total = 0;
		private  double value = 0.0;
		
		PaperCostAndTotal(int total, double value) {
			this.total = total;
			this.value = value;
		}
		public int getTotal() {
			return total;
		}
		public void setTotal(int total) {
			this.total = total;
		}
		public double getValue() {
			return value;
		}
		public void setValue(double value) {
			this.value = value;
		}
	}

	/**
	 * Writes one HTML row per key and value pair in map order, then the Total row and, when
	 * printCost is set, the Cost row. The key cell and the user detail cells appear only on a
	 * key's first row and span all its rows. The key is also looked up as a user id.
	 */
	public void renderData(TreeMap verticalItems, DefaultMutableTreeNode root, PrintStream out, boolean printCost, int format) throws EpsonnetAppException {
		List data = new ArrayList();
		int i = 0, total = 0,index = 0, size=0, row = 0;
		double cost = 0.0;
		DefaultMutableTreeNode leaf;
		leaf = root.getFirstLeaf();
		for (  ; i<root.getLeafCount(); i++ ) {
			List pageCounts = (List) leaf.getUserObject();
			data.add(pageCounts);
			leaf = leaf.getNextLeaf();
		}
		Set keys = verticalItems.keySet();
		Iterator iter = keys.iterator();
		String key = null;
		String value = null;
		List values;
		while(iter.hasNext()) {
			key = (String) iter.next();
			values = (List) verticalItems.get(key);
			size = values.size();
			for (int j = 0; j < values.size(); j++) {
				value = (String) values.get(j);
				// Rows are written in the same order that getVerticalItemIndex lays them out, so
				// index equals the running row number.
				index = getVerticalItemIndex(new Entry(key, value), verticalItems);
				//Separating the line color.
				if ((row % 2) == 0) {
					out.println("<tr class=\"tbl_row_even\">");
				} else {
					out.println("<tr class=\"tbl_row_odd\">");
				}
				if (j == 0) {
						out.println("<td rowspan ='" + size + "' nowrap=\"nowrap\" class=\"tbl_title\">"+ escapeHtml(key) +"</td>");
						//Query for user data
						try {
							renderUserData(key, out,size);
						}
						catch(EpsonnetAppException exc){
							throw exc;
						}
				}
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\">" + escapeHtml(value) + "</td>");
				total = 0;
				cost = 0.0;
				for (i=0; i<data.size(); i++) {
					List pageCounts = (List) data.get(i);
					PaperCostAndTotal count = (PaperCostAndTotal) pageCounts.get(index);
					total = total + count.getTotal();
					if (printCost)
						cost +=count.getValue();
					out.print("<td align=\"right\">"+count.getTotal()+"</td>");

				}
				out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#6666FF\" class=\"rev_font_color\">"+total+"</td>");
				
				if (printCost)
					out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#6666FF\" class=\"rev_font_color\">"+formatter.format(cost)+"</td>");
				out.println("</tr>");
				row++;
			}
		}
		// Label columns: the vertical items plus the internal vertical items.
		int span = getVerticalItemCount(format);
		span+=getInternalVerticalItemCount(format);
		renderTotal(data, out, span, printCost);
		if (printCost)
			renderCost(data, out, span);
	}

	/**
	 * CSV form of the TreeMap renderData. The key appears only on a key's first line, and later
	 * lines get a blank cell so the columns stay aligned.
	 */
	public void renderCSVData(TreeMap verticalItems, DefaultMutableTreeNode root, PrintStream out, boolean printCost, int format) throws EpsonnetAppException {
		List data = new ArrayList();
		int i = 0, total = 0,index = 0, size=0;
		double cost =0.0;
		DefaultMutableTreeNode leaf;
		leaf = root.getFirstLeaf();
		for (  ; i<root.getLeafCount(); i++ ) {
			List pageCounts = (List) leaf.getUserObject();
			data.add(pageCounts);
			leaf = leaf.getNextLeaf();
		}
		Set keys = verticalItems.keySet();
		Iterator iter = keys.iterator();
		String key = null;
		String value = null;
		List values;
		while(iter.hasNext()) {
			key = (String) iter.next();
			values = (List) verticalItems.get(key);
			size = values.size();
			for (int j = 0; j < values.size(); j++) {
				value = (String) values.get(j);
				index = getVerticalItemIndex(new Entry(key, value), verticalItems);
				
				if (j == 0) {
					out.print(key+",");
				}
				else {
					out.print(" ,");
				}
				try {
					// Passing j makes only the first line of each key look up the user details;
					// other lines get five blank cells.
					renderCSVUserData(key, out, j);
				} catch(EpsonnetAppException exc){
					throw exc;
				}
				out.print(value+",");
				total = 0;
				cost = 0.0;
				for (i=0; i<data.size(); i++) {
					List pageCounts = (List) data.get(i);
					PaperCostAndTotal count = (PaperCostAndTotal) pageCounts.get(index);
					total = total + count.getTotal();
					if (printCost)
						cost +=count.getValue();
					out.print(count.getTotal()+",");
				}
				out.print(total+",");
				if (printCost)
					out.print("\""+formatter.format(cost)+"\""+",");
				out.print("\n");
			}
		}
		int span = getVerticalItemCount(format);
		span+=getInternalVerticalItemCount(format);
		renderCSVTotal(data, out, span, printCost);
		if (printCost)
			renderCSVCost(data, out, span);
	}

	/**
	 * Writes the Total row: one page sum per column, then the grand total, then the grand cost
	 * when printCost is set. numTimes comes from the first column, since every list has one slot
	 * per row. Example: columns [3,4] and [5,0] give 7 and 5, with a grand total of 12.
	 */
	public void renderTotal(List data, PrintStream out, int span, boolean printCost) {
		int total = 0, grandTotal = 0;
		int numTimes = ((List)data.get(0)).size();
		out.println("<tr>");
		out.println("<td colspan="+span+" nowrap=\"nowrap\" class=\"tbl_title\">" + EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.custom.html.total")+"</td>");
		for (int i=0; i<data.size(); i++) {
			total = 0;
			for (int j=0; j<numTimes; j++) {
				List pageCounts = (List) data.get(i);
				PaperCostAndTotal count = (PaperCostAndTotal) pageCounts.get(j);
				total = total + count.getTotal();
				grandTotal += count.getTotal();
			}
			out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#6666FF\" class=\"rev_font_color\">"+total+"</td>");
		}
		out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#000000\" class=\"rev_font_color\">"+grandTotal+"</td>");
		if (printCost)
			out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#000000\" class=\"rev_font_color\">"+formatter.format(getGrandCost(data))+"</td>");
		out.println("</tr>");
		
	}

	/**
	 * Sums the cost of every slot across all columns and rows. It reads data.get(0) for the row
	 * count, so data must not be empty.
	 */
	public double getGrandCost(List data) {
		double total = 0;
		int numTimes = ((List)data.get(0)).size();
			for (int i=0; i<data.size(); i++) {
				for (int j=0; j<numTimes; j++) {
					List pageCounts = (List) data.get(i);
					PaperCostAndTotal count = (PaperCostAndTotal) pageCounts.get(j);
					total += count.getValue();
				}
				
			}
			return total;
	}
	
	/**
	 * Writes the Cost row; callers reach it only when printCost is set. The per-column cost sums
	 * come first, and the grand cost is then written twice, filling the cells under both the Total
	 * heading and the Cost heading.
	 */
	public void renderCost(List data, PrintStream out, int span) {
		double total =0; 
		double grandTotal = 0;
		int numTimes = ((List)data.get(0)).size();
		out.println("<tr>");
		out.println("<td colspan="+span+" nowrap=\"nowrap\" class=\"tbl_title\">" + EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.custom.html.cost") + EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.printCostSetting.label.opening_brace") + htmlCurrencySymbol + EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.printCostSetting.label.closing_brace")+"</td>");
		for (int i=0; i<data.size(); i++) {
			total = 0;
			for (int j=0; j<numTimes; j++) {
				List pageCounts = (List) data.get(i);
				PaperCostAndTotal count = (PaperCostAndTotal) pageCounts.get(j);
				total += count.getValue();
				grandTotal += count.getValue();
			}
			logger.error("Grand Total: "+grandTotal);
			out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#6666FF\" class=\"rev_font_color\">"+formatter.format(total)+"</td>");
		}
		out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#000000\" class=\"rev_font_color\">"+formatter.format(grandTotal)+"</td>");
		out.print("<td align=\"right\" nowrap=\"nowrap\" bgcolor=\"#000000\" class=\"rev_font_color\">"+formatter.format(grandTotal)+"</td>");
		out.println("</tr>");
		
}
	
	/**
	 * format here is the number of leading label columns, since callers pass the label span. The
	 * first of these cells gets the Total label and the rest are blank, so a span of 3 begins the
	 * line with "Total, , ,".
	 */
	public void renderCSVTotal(List data, PrintStream out, int format, boolean printCost) {
		int total = 0, grandTotal = 0;
		int numTimes = ((List)data.get(0)).size();
		for (int span = 0; span < format; span++) {
			if (span == 0) {
				out.print(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.custom.html.total")+",");
			}
			else {
				out.print(" ,");
			}
		}
		for (int i=0; i<data.size(); i++) {
			total = 0;
			for (int j=0; j<numTimes; j++) {
				List pageCounts = (List) data.get(i);
				PaperCostAndTotal count = (PaperCostAndTotal) pageCounts.get(j);
				total = total + count.getTotal();
				grandTotal += count.getTotal();
			}
			out.print(total+",");
		}
		out.print(grandTotal+",");
		// The grand cost is quoted because its formatted form can contain grouping commas.
		if (printCost)
			out.print("\""+ formatter.format(getGrandCost(data))+"\""+",");
		out.print("\n");
		
	}

	/**
	 * CSV Cost line laid out like renderCost: per-column cost sums, then the grand cost twice,
	 * each value quoted. The label uses currencySymbol as it is.
	 */
	public void renderCSVCost(List data, PrintStream out, int format) {
		double total =0; 
		double grandTotal = 0;
		int numTimes = ((List)data.get(0)).size();
		for (int span = 0; span < format; span++) {
			if (span == 0) {
				out.print(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.custom.html.cost") + EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.printCostSetting.label.opening_brace") + currencySymbol + EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.printCostSetting.label.closing_brace")+",");
			}
			else {
				out.print(" ,");
			}
		}
		for (int i=0; i<data.size(); i++) {
			total = 0;
			for (int j=0; j<numTimes; j++) {
				List pageCounts = (List) data.get(i);
				PaperCostAndTotal count = (PaperCostAndTotal) pageCounts.get(j);
				total += count.getValue();
				grandTotal += count.getValue();
			}
			out.print("\""+formatter.format(total)+"\""+",");
		}
		out.print("\""+formatter.format(grandTotal)+"\""+",");
		out.print("\""+formatter.format(grandTotal)+"\""+",");
		out.print("\n");
}
	
	

	/**
	 * Writes five cells for the user's name, email, code, designation and description. Each spans
	 * span rows and starts with a non-breaking space, and a null field gives an empty cell. A
	 * UmcException is rethrown as EpsonnetAppException with the code UM50.
	 */
	private void renderUserData(String userId,PrintStream out,int span) throws EpsonnetAppException {
		UserManager userManager = null;
		try {
			userManager = new UserManager();
			User user = userManager.getUserProperties(userId);
			if (user.getUsername() !=null) {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;"+escapeHtml(user.getUsername())+"</td>");
			} else {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;</td>");
			}
			if (user.getEmail() !=null) {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;"+escapeHtml(user.getEmail())+"</td>");
			} else {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;</td>");
			}
			if (user.getCode() !=null) {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;"+escapeHtml(user.getCode())+"</td>");
			} else {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;</td>");
			}
			if (user.getDesignation() !=null) {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;"+escapeHtml(user.getDesignation())+"</td>");
			} else {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;</td>");
			}
			if (user.getDescription() !=null) {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;"+escapeHtml(user.getDescription())+"</td>");
			} else {
				out.println("<td nowrap=\"nowrap\" class=\"tbl_title\" rowspan="+span+">&nbsp;</td>");
			}
		}
		catch(UmcException umcExc) {
			throw new EpsonnetAppException("UM50",umcExc);
		}
	}

	/**
	 * span here acts as a row index. A value of 0 looks up the user and writes its five fields
	 * through csvField. Any other value writes five blank cells, matching the width of the first
	 * line.
	 */
	private void renderCSVUserData(String userId,PrintStream out,int span) throws EpsonnetAppException {
		UserManager userManager = null;
		try {
			if (span == 0) {
				userManager = new UserManager();
				User user = userManager.getUserProperties(userId);

				out.print(csvField(user.getUsername())+",");

				out.print(csvField(user.getEmail())+",");
				out.print(csvField(user.getCode())+",");
				out.print(csvField(user.getDesignation())+",");
				out.print(csvField(user.getDescription())+",");
			}
			else {
				out.print(" ,");
				out.print(" ,");
				out.print(" ,");
				out.print(" ,");
				out.print(" ,");
			}
		}
		catch(UmcException umcExc) {
			throw new EpsonnetAppException("UM50",umcExc);
		}
	}

	/**
	 * A null value gives an empty cell. A value holding a comma or quote is wrapped in quotes,
	 * with inner quotes doubled.
	 */
	private String csvField(String value) {
		if (value == null) {
			return "";
		}
		if (value.indexOf(',') >= 0 || value.indexOf('"') >= 0) {
			return "\"" + value.replace("\"", "\"\"") + "\"";
		}
		return value;
	}

	/**
	 * Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b. Values go
	 * through String.valueOf, so null becomes the text null.
	 */
	private String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Rewrites the bean in place, before setData reads it. A paper size whose integer is a key in
	 * map becomes the mapped value's string. A paper type found in the MediaMap bundle becomes the
	 * bundle value, and a type with no entry is left unchanged.
	 */
	private void setPaperSizeMediaMap(FormatDataBean formatBean, HashMap map){
		
		ResourceBundle mediaBundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.reports.MediaMap");
		String retVal = null;
		if (map != null) {
			Set sizeKeys = map.keySet();
			// The size string is parsed into an Integer for the lookup, so map keys must be
			// Integers to match.
			if (sizeKeys.contains(new Integer(formatBean.getStrPaperSize()))) 
			{
				formatBean.setStrPaperSize(map.get(new Integer(formatBean.getStrPaperSize())).toString());
			}
		}
		try {
			retVal=mediaBundle.getString(formatBean.getStrPaperType());
			formatBean.setStrPaperType(retVal);
		}
		catch (MissingResourceException e) {
				retVal=null;
		}
	}
}
