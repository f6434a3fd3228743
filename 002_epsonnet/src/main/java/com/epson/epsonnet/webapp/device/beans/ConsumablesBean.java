/*
 * Holds one consumable's raw readings (index, type, description, capacity, level and color) and
 * turns them into per-kind display values. The package-private setters fill the raw fields, and
 * setConsumableColor swaps the raw color code for its label from the DeviceDetails resource
 * bundle. Each public getter pair, such as getToner and getTonerQty, compares consumableType with
 * one bundle label (PRT_CONSUM_3 through PRT_CONSUM_14). On a match it copies the description or
 * computes the level as a whole percentage of capacity into its own field. On a mismatch that
 * field keeps whatever an earlier call or its public setter left, so results depend on the order
 * of setter and getter calls.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.ResourceBundle;

public class ConsumablesBean {
	
	/**
	 * Raw fields are filled through the package-private setters below and are kept as strings. A
	 * quantity getter can only produce a number when consumableLevel and consumableCapacity both
	 * parse as doubles.
	 */
	String index;
	String consumableType;
	String consumableDesc;
	String consumableUseDesc;
	String consumableCapacity;
	String consumableLevel;
	String consumableColor;
	
	/**
	 * Per-kind outputs come in name/quantity pairs. Each field is written by its getter when
	 * consumableType matches that kind, or by its public setter, and otherwise keeps its last
	 * value.
	 */
	String photoConductor;
	String photoQuantity;
	
	String inkCatridge;
	String inkCatridgeQuantity;
	
	
	String wasteToner;
	String wasteTonerQty;
	
	String ink;
	String inkQty;
	
	String wasteInk;
	String wasteInkQty;
	
	String developer;
	String developerQty;
	
	String oil;
	String oilQty;
	
	String fixedWax;
	String fixedWaxQty;
	
	String ribbonWax;
	String ribbonWaxQty;
	
	String wasteWax;
	String wasteWaxQty;
	
	String inkRibbon;
	String inkRibbonQty;
	
	String toner;
	String tonerQty;
	
	/**
	 * Loaded for the default locale when each instance is created; if the bundle cannot be found,
	 * getBundle throws MissingResourceException and construction fails. Every type comparison and
	 * color label below reads from this bundle.
	 */
	private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
	
	public String getConsumableCapacity() {
		return consumableCapacity;
	}
	void setConsumableCapacity(String consumableCapacity) {
		this.consumableCapacity = consumableCapacity;
	}
	public String getConsumableColor() {
		return consumableColor;
	}
	/**
	 * Stores the bundle's label rather than the raw code: a code such as "Cyan" is looked up as
	 * key PRT_CON_Cyan. A missing key, any other failure and a null code all store the
	 * PRT_CON_Unknown label instead. That fallback lookup is not inside a try, so a bundle without
	 * PRT_CON_Unknown makes this setter throw.
	 */
	void setConsumableColor(String consumableColor) {
		if(consumableColor != null){
			try{
				consumableColor = bundle.getString("PRT_CON_"+consumableColor);
				this.consumableColor = consumableColor;
			}catch(Exception ex){
				consumableColor = bundle.getString("PRT_CON_Unknown");
				this.consumableColor = consumableColor;
			}
		}else{
			consumableColor = bundle.getString("PRT_CON_Unknown");
			this.consumableColor = consumableColor;
		}
	}
	public String getConsumableDesc() {
		return consumableDesc;
	}
	void setConsumableDesc(String consumableDesc) {
		this.consumableDesc = consumableDesc;
	}
	public String getConsumableLevel() {
		return consumableLevel;
	}
	void setConsumableLevel(String consumableLevel) {
		this.consumableLevel = consumableLevel;
	}
	public String getConsumableType() {
		return consumableType;
	}
	void setConsumableType(String consumableType) {
		this.consumableType = consumableType;
	}
	/**
	 * The setter below discards its argument, so this returns the field only as set by direct
	 * package access, which is null by default.
	 */
	public String getConsumableUseDesc() {
		return consumableUseDesc;
	}
	void setConsumableUseDesc(String consumableUseDesc) {
		// the value is not stored
	}
	
	/**
	 * Prints only the seven raw fields, not the per-kind values or quantities. It calls only plain
	 * getters, so printing never changes a per-kind field.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("{Index : "+getIndex() +", ");
		sb.append("ConsumableType : " +getConsumableType()+", ");
		sb.append("ConsumableDesc : " +getConsumableDesc()+", ");
		sb.append("ConsumableUseDesc : " +getConsumableUseDesc()+", ");
		sb.append("ConsumableCapacity : " +getConsumableCapacity()+", ");
		sb.append("ConsumableLevel : " +getConsumableLevel()+", ");
		sb.append("ConsumableColor : " +getConsumableColor()+"}\n ");
		return sb.toString();
	}
	
	public String getIndex() {
		return index;
	}
	
	void setIndex(String index) {
		this.index = index;
	}
	
	/**
	 * Copies consumableDesc into toner only when consumableType equals the PRT_CONSUM_3 label;
	 * otherwise toner keeps its previous value. A null consumableType (NullPointerException) or a
	 * missing key (MissingResourceException) is caught here and clears toner to null.
	 */
	public String getToner() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_3"))){
				toner = consumableDesc;
			}
		}catch(Exception e){
			
			toner = null;
		}
		
		return toner;
	}
	
	public void setToner(String toner) {
		this.toner = toner;
	}
	
	public String getTonerQty() {
		
		// The type must be non-null, non-empty and equal to the PRT_CONSUM_3 label. This bundle
		// lookup is outside the try, so a missing key reaches the caller. When the condition
		// fails, tonerQty is returned unchanged.
		if((consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_3"))){
			try{
				// A negative level, or a capacity of 0 or less, gives -1, which the range check
				// below rejects.
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				// Level 30 with capacity 120 gives 30 / 120 * 100 = 25.0, rounded to 25. Level
				// 99.5 with capacity 100 rounds half up to 100, and 100.4 also rounds to 100 and
				// passes, while 100.6 rounds to 101 and is rejected.
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				// A level above capacity gives more than 100. That value and the -1 sentinel
				// become null rather than being clamped to a percentage.
				if( (temp >=0) && (temp <= 100)){
				tonerQty = String.valueOf(temp);
				}else{
					tonerQty = null;
				}
			}catch(NumberFormatException e){
				tonerQty = null;
			}catch(NullPointerException e){
				tonerQty = null;
			}catch(ArithmeticException e){
				tonerQty = null;
			}
		}
		return tonerQty;
	}
	
	public void setTonerQty(String tonerQty) {
		this.tonerQty = tonerQty;
	}
	
	/**
	 * Same match-or-keep rule as getToner, checked against the PRT_CONSUM_4 label, with a null
	 * type clearing the field.
	 */
	public String getWasteToner() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_4"))){
				wasteToner = consumableDesc;
			}
		}catch(Exception e){
			wasteToner = null;
		}
		
		return wasteToner;
	}
	
	public void setWasteToner(String wasteToner) {
		this.wasteToner = wasteToner;
	}
	
	public String getWasteTonerQty() {
		
		// Same guard and percentage rule as getTonerQty, for the PRT_CONSUM_4 label; a
		// non-matching type returns wasteTonerQty as it was.
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_4"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if( (temp >=0) && (temp <= 100)){
					wasteTonerQty = String.valueOf(temp);
				}else{
					wasteTonerQty = null;
				}
			}catch(NumberFormatException e){
				wasteTonerQty = null;
			}catch(NullPointerException e){
				wasteTonerQty = null;
			}catch(ArithmeticException e){
				wasteTonerQty = null;
			}
		}
		return wasteTonerQty;
	}
	
	public void setWasteTonerQty(String wasteTonerQty) {
		this.wasteTonerQty = wasteTonerQty;
	}
	
	/**
	 * Ink kind, checked against the PRT_CONSUM_5 label; the description is copied only on an
	 * exact, case-sensitive match.
	 */
	public String getInk() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_5"))){
				ink = consumableDesc;
			}
		}catch(Exception e){
			ink = null;
		}
		
		return ink;
	}
	
	public void setInk(String ink) {
		this.ink = ink;
	}
	
	public String getInkQty() {
		
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_5"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				// A level of "NaN" parses without error but fails lvl >= 0, so it yields -1 and
				// then null.
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if( (temp >=0) && (temp <= 100)){
					inkQty = String.valueOf(temp);
				}else{
					inkQty = null;
				}
			}catch(NumberFormatException e){
				inkQty = null;
			}catch(NullPointerException e){
				inkQty = null;
			}catch(ArithmeticException e){
				inkQty = null;
			}
		}
		return inkQty;
	}
	
	public void setInkQty(String inkQty) {
		this.inkQty = inkQty;
	}
	
	/**
	 * Cartridge kind, checked against the PRT_CONSUM_6 label, with the same keep-or-clear behavior
	 * as getToner.
	 */
	public String getInkCatridge() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_6"))){
				inkCatridge = consumableDesc;
			}
		}catch(Exception e){
			inkCatridge = null;
		}
		
		return inkCatridge;
	}
	
	public void setInkCatridge(String inkCatridge) {
		this.inkCatridge = inkCatridge;
	}
	
	public String getInkCatridgeQuantity() {
		
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_6"))){
			try{
				// Double.parseDouble ignores surrounding whitespace, so " 50 " parses. An empty
				// level string throws NumberFormatException and gives null.
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if( (temp >=0) && (temp <= 100)){
					inkCatridgeQuantity = String.valueOf(temp);
				}else{
					inkCatridgeQuantity = null;
				}
			}catch(NumberFormatException e){
				inkCatridgeQuantity = null;
			}catch(NullPointerException e){
				inkCatridgeQuantity = null;
			}catch(ArithmeticException e){
				inkCatridgeQuantity = null;
			}
		}
		return inkCatridgeQuantity;
	}
	
	public void setInkCatridgeQuantity(String inkCatridgeQuantity) {
		this.inkCatridgeQuantity = inkCatridgeQuantity;
	}
	
	/**
	 * Ribbon kind, checked against the PRT_CONSUM_7 label.
	 */
	public String getInkRibbon() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_7"))){
				inkRibbon = consumableDesc;
			}
		}catch(Exception e){
			inkRibbon = null;
		}
		
		return inkRibbon;
	}
	
	public void setInkRibbon(String inkRibbon) {
		this.inkRibbon = inkRibbon;
	}
	
	public String getInkRibbonQty() {
		
		// A value given to setInkRibbonQty lasts only until a call here with a matching type
		// overwrites it with the computed percentage or null.
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_7"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if( (temp >=0) && (temp <= 100)){
					inkRibbonQty = String.valueOf(temp);
				}else{
					inkRibbonQty = null;
				}
			}catch(NumberFormatException e){
				inkRibbonQty = null;
			}catch(NullPointerException e){
				inkRibbonQty = null;
			}catch(ArithmeticException e){
				inkRibbonQty = null;
			}
		}
		return inkRibbonQty;
	}
	
	public void setInkRibbonQty(String inkRibbonQty) {
		this.inkRibbonQty = inkRibbonQty;
	}
	
	/**
	 * Waste ink kind, checked against the PRT_CONSUM_8 label.
	 */
	public String getWasteInk() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_8"))){
				wasteInk = consumableDesc;
			}
		}catch(Exception e){
			wasteInk = null;
		}
		
		return wasteInk;
	}
	
	public void setWasteInk(String wasteInk) {
		this.wasteInk = wasteInk;
	}
	
	public String getWasteInkQty() {
		
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_8"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if( (temp >=0) && (temp <= 100)){
					wasteInkQty = String.valueOf(temp);
				}else{
					wasteInkQty = null;
				}
			}catch(NumberFormatException e){
				wasteInkQty = null;
			}catch(NullPointerException e){
				wasteInkQty = null;
			}catch(ArithmeticException e){
				wasteInkQty = null;
			}
		}
		return wasteInkQty;
	}
	
	public void setWasteInkQty(String wasteInkQty) {
		this.wasteInkQty = wasteInkQty;
	}
	
	/**
	 * Photoconductor kind, checked against the PRT_CONSUM_9 label; the matching quantity is read
	 * through getPhotoQuantity.
	 */
	public String getPhotoConductor() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_9"))){
				photoConductor = consumableDesc;
			}
		}catch(Exception e){
			photoConductor = null;
		}
		
		return photoConductor;
	}
	
	public void setPhotoConductor(String photoConductor) {
		this.photoConductor = photoConductor;
	}
	
	public String getPhotoQuantity() {
		
		// Capacity is read through getConsumableCapacity, which returns the raw field, so the same
		// capacity string serves every kind.
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_9"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if( (temp >=0) && (temp <= 100)){
					photoQuantity = String.valueOf(temp);
				}else{
					photoQuantity = null;
				}
			}catch(NumberFormatException e){
				photoQuantity = null;
			}catch(NullPointerException e){
				photoQuantity = null;
			}catch(ArithmeticException e){
				photoQuantity = null;
			}
		}
		return photoQuantity;
	}
	
	public void setPhotoQuantity(String photoQuantity) {
		this.photoQuantity = photoQuantity;
	}

	/**
	 * Developer kind, checked against the PRT_CONSUM_10 label.
	 */
	public String getDeveloper() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_10"))){
				developer = consumableDesc;
			}
		}catch(Exception e){
			developer = null;
		}
		
		return developer;
	}
	
	public void setDeveloper(String developer) {
		this.developer = developer;
	}
	
	public String getDeveloperQty() {
		
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_10"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if((temp >=0) && (temp <= 100)){
					developerQty = String.valueOf(temp);
				}else{
					developerQty = null;
				}
			}catch(NumberFormatException e){
				developerQty = null;
			}catch(NullPointerException e){
				developerQty = null;
			}catch(ArithmeticException e){
				developerQty = null;
			}
		}
		return developerQty;
	}
	
	public void setDeveloperQty(String developerQty) {
		this.developerQty = developerQty;
	}

	/**
	 * Oil kind, checked against the PRT_CONSUM_11 label.
	 */
	public String getOil() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_11"))){
				oil = consumableDesc;
			}
		}catch(Exception e){
			oil = null;
		}
		
		return oil;
	}
	
	public void setOil(String oil) {
		this.oil = oil;
	}
	
	public String getOilQty() {
		
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_11"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if((temp >=0) && (temp <= 100)){
					oilQty  = String.valueOf(temp);
				}else{
					oilQty = null;
				}
			}catch(NumberFormatException e){
				oilQty = null;
			}catch(NullPointerException e){
				oilQty = null;
			}catch(ArithmeticException e){
				oilQty = null;
			}
		}
		return oilQty;
	}
	
	public void setOilQty(String oilQty) {
		this.oilQty = oilQty;
	}

	/**
	 * Fixed wax kind, checked against the PRT_CONSUM_12 label.
	 */
	public String getFixedWax() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_12"))){
				fixedWax = consumableDesc;
			}
		}catch(Exception e){
			fixedWax = null;
		}
		
		return fixedWax;
	}
	
	public void setFixedWax(String fixedWax) {
		this.fixedWax = fixedWax;
	}
	
	public String getFixedWaxQty() {
		
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_12"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if((temp >=0) && (temp <= 100)){
					fixedWaxQty =  String.valueOf(temp);
				}else{
					fixedWaxQty = null;
				}
			}catch(NumberFormatException e){
				fixedWaxQty = null;
			}catch(NullPointerException e){
				fixedWaxQty = null;
			}catch(ArithmeticException e){
				fixedWaxQty = null;
			}
		}
		return fixedWaxQty;
	}
	
	public void setFixedWaxQty(String fixedWaxQty) {
		this.fixedWaxQty = fixedWaxQty;
	}
	
	/**
	 * Ribbon wax kind, checked against the PRT_CONSUM_13 label.
	 */
	public String getRibbonWax() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_13"))){
				ribbonWax = consumableDesc;
			}
		}catch(Exception e){
			ribbonWax = null;
		}
		
		return ribbonWax;
	}
	
	public void setRibbonWax(String ribbonWax) {
		this.ribbonWax = ribbonWax;
	}
	
	public String getRibbonWaxQty() {
		
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_13"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if((temp >=0) && (temp <= 100)){
				ribbonWaxQty = String.valueOf(temp);
				}else{
					ribbonWaxQty = null;
				}
			}catch(NumberFormatException e){
				ribbonWaxQty = null;
			}catch(NullPointerException e){
				ribbonWaxQty = null;
			}catch(ArithmeticException e){
				ribbonWaxQty = null;
			}
		}
		return ribbonWaxQty;
	}
	
	public void setRibbonWaxQty(String ribbonWaxQty) {
		this.ribbonWaxQty = ribbonWaxQty;
	}
	
	/**
	 * Last kind, checked against the PRT_CONSUM_14 label. With labels 3 to 14 there are twelve
	 * kinds, and a type equal to none of them leaves every per-kind field at its previous value.
	 */
	public String getWasteWax() {
		try{
			if(consumableType.equals(bundle.getString("PRT_CONSUM_14"))){
				wasteWax = consumableDesc;
			}
		}catch(Exception e){
			wasteWax = null;
		}
		
		return wasteWax;
	}
	
	public void setWasteWax(String wasteWax) {
		this.wasteWax = wasteWax;
	}
	
	/**
	 * Unlike the name getters, this getter screens out a null or empty consumableType in its
	 * condition, so wasteWaxQty is left unchanged instead of being cleared to null.
	 */
	public String getWasteWaxQty() {
		
		if( (consumableLevel!=null) && (getConsumableType()!= null) && !(getConsumableType().equals("")) && getConsumableType().equals(bundle.getString("PRT_CONSUM_14"))){
			try{
				double lvl = Double.parseDouble(consumableLevel), cap = Double.parseDouble(getConsumableCapacity());
				long temp = (lvl >= 0 && cap > 0) ? Math.round(lvl / cap * 100) : -1;
				if((temp >=0) && (temp <= 100)){
					wasteWaxQty = String.valueOf(temp);
				}else{
					wasteWaxQty = null;
				}
			}catch(NumberFormatException e){
				wasteWaxQty = null;
			}catch(NullPointerException e){
				wasteWaxQty = null;
			}catch(ArithmeticException e){
				wasteWaxQty = null;
			}
		}
		return wasteWaxQty;
	}
	
	public void setWasteWaxQty(String wasteWaxQty) {
		this.wasteWaxQty = wasteWaxQty;
	}
	

}
