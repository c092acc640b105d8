package app.layout;

/**
 * Style map plus optional property groups. A null group means it is not set.
 */
public final class PropertyContainer extends EntryHolder implements Cloneable {
	public static CopyableProvider defaultStyle = new ValueHolder(StyleDefaults.defaultValues); 
	public StyleMap styleMap;
	public CloneableDouble borderProperties;
	public ParagraphRuns shadingProperties;
	public FrameProperties paragraphFrame;
	public CellProperties cellProperties;
	public TableProperties tableProperties;
	public SymbolMap frameProperties;
	
	public PropertyContainer() {
		// Each new map falls back to the shared default style values.
		styleMap = new StyleStore();
		((StyleStore) styleMap).parent = defaultStyle;
	}

	public final PropertyContainer copy() {
		PropertyContainer result = null;
		try {
			// After clone, each non-null group is replaced by the result of its own copy method.
			result = (PropertyContainer) this.clone();
		} catch (CloneNotSupportedException error) {
			throw new IllegalStateException(error);
		}
		if (this.borderProperties != null) {
			result.borderProperties = this.borderProperties.copy();
		}
		if (this.shadingProperties != null) {
			result.shadingProperties = this.shadingProperties.copy();
		}
		if (this.tableProperties != null) {
			result.tableProperties = this.tableProperties.copy();
		}
		if (this.frameProperties != null) {
			result.frameProperties = this.frameProperties.copyProperties();
		}
		if (this.paragraphFrame != null) {
			result.paragraphFrame = this.paragraphFrame.copy();
		}
		if (this.cellProperties != null) {
			result.cellProperties = this.cellProperties.copy();
		}
		// The style map is replaced on every copy, unlike the null-checked groups.
		result.styleMap = ((StyleStore) styleMap).copy();
		if (this.hasEntries()) {
			result.entries = this.getEntries();
		}
		return result;

	}

	public final Object getAttribute(int key) {
		return ((StyleStore) styleMap).values.get(key);
	}
	
	public final boolean isEmpty() {
		// Empty means no own style values, no inherited map and no property group set.
		if (((StyleStore) styleMap).size() != 0) {
			return false;
		}
		if (((StyleStore) styleMap).parent != null && ((StyleStore) styleMap).parent != defaultStyle) {
			return false;
		}
		if (tableProperties != null) {
			return false;
		}
		if (borderProperties != null) {
			return false;
		}
		if (cellProperties != null) {
			return false;
		}
		if (shadingProperties != null) {
			return false;
		}
		if (frameProperties != null) {
			return false;
		}
		return paragraphFrame == null;
	}

	/**
	 * Installs toCopy's style map as this map's defaults. Values already set here are untouched.
	 */
	public final void copyStyleMapFrom(PropertyContainer toCopy) {
		((StyleStore) styleMap).parent = new ValueHolder(toCopy.styleMap);
	}
	
	public final RotationSpec getRotation() {
		return (RotationSpec) getProperty(8);
	}
		
	public final void setOutlineLevel(int value) {
		// Levels of 0 or below are stored as 1, e.g. setOutlineLevel(-3) stores 1.
		if (value <= 0) {
			value = 1;
		}
		setProperty(3, value);
	}

	public final void setHeight(int value) {
		setProperty(14, value);
	}

	public final void setWidth(int value) {
		setProperty(12, value);
	}

	public final void setTop(int value) {
		setProperty(13, value);
	}

	public final void setAlignment(int value) {
		setProperty(0, value);
	}

	public final void setProperty(int key, Object value) {
		((StyleStore) styleMap).put(key, value);
	}

	public final Object getProperty(int attributeKey) {
		return ((StyleStore) styleMap).resolve(attributeKey);
	}

	/**
	 * Throws if the value under the key is null or not an Integer.
	 */
	public final int getNumberingId() {
		return (Integer) getProperty(0);
	}

	public final void setItalic(boolean value) {
		setProperty(7, value);
	}

	public final void setKeepNext(boolean value) {
		setProperty(2, value);
	}

	public final void setVisible(boolean value) {
		setProperty(1, value);
	}

	/** Key 2, the text body's wrap flag: TextFrameLayout reads it with getProperty(2) and puts it back with this. */
	public final void setWrapText(boolean value) {
		setProperty(2, value);
	}

	/**
	 * Keys 14, 12 and 13 are shared with setHeight, setWidth and setTop. These getters read what
	 * those setters wrote.
	 */
	public final int getSpacingAfter() {
		return (Integer) getProperty(14);
	}

	public final int getSpacingBefore() {
		return (Integer) getProperty(12);
	}

	public final int getIndent() {
		return (Integer) getProperty(13);
	}

	/**
	 * Key 7 is shared with setItalic.
	 */
	public final boolean isBold() {
		return (Boolean) getProperty(7);
	}

	/**
	 * Created on first access, so this never returns null.
	 */
	public final CellProperties getCellProperties() {
		if (cellProperties == null) {
			cellProperties = new CellProperties();
		}
		return cellProperties;
	}

	public final TableProperties getTableProperties() {
		if (tableProperties == null) {
			// The table group starts as a TableDefaults instance.
			tableProperties = new TableDefaults();
		}
		return tableProperties;
	}

	public final ParagraphRuns getShadingProperties() {
		if (shadingProperties == null) {
			shadingProperties = new ParagraphRuns();
		}
		return shadingProperties;
	}

    // Stand-in: the text anchor is not kept by this container yet.
    public Object getAnchor() {
        return null;
    }

    // Stand-in: the autofit setting is not kept by this container yet.
    public Object getAutofit() {
        return null;
    }

    // Stand-in: the line color is not kept by this container yet.
    public Object getColor() {
        return null;
    }

    // Stand-in: the column count is not kept by this container yet.
    public int getColumnCount() {
        return 0;
    }

    // Stand-in: the dash style is not kept by this container yet.
    public Object getDashStyle() {
        return null;
    }

    // Stand-in: the text insets are not kept by this container yet.
    public Margins getInsets() {
        return null;
    }

    // Stand-in: the line width is not kept by this container yet.
    public Object getLineWidth() {
        return null;
    }

    // Stand-in: the shape definition is not kept by this container yet.
    public Object getShapeDefinition() {
        return null;
    }

    // Stand-in: the sizing mode is not kept by this container yet.
    public int getSizingMode() {
        return 0;
    }

    // Stand-in: the sub type is not kept by this container yet.
    public int getSubType() {
        return 0;
    }

    // Stand-in: the text direction is not kept by this container yet.
    public int getTextDirection() {
        return 0;
    }

    // Stand-in: the type is not kept by this container yet.
    public int getType() {
        return 0;
    }

    // Stand-in: the vertical anchor is not kept by this container yet.
    public int getVerticalAnchor() {
        return 0;
    }

    // Stand-in: the wrap style is not kept by this container yet.
    public Object getWrapStyle() {
        return null;
    }

    // Stand-in: the fit mode is not kept by this container yet.
    public void setFitMode(int mode) {
    }

    // Stand-in: the text margins are not kept by this container yet (TextFrameLayout and LabelUtil read them as a TransformedShapeHolder, unchecked:
    // TextFrameLayout.adjustBounds on every frame with bounds). No file keeps a text body's insets here (the chart txPr reader is a stand-in,
    // ChartReaders:125), so no margins (all sides 0), as ParagraphStyle2.getMargins and ShapeTextBox give.
    public TransformedShapeHolder getMargins() {
        return new TransformedShapeHolder();
    }
}
