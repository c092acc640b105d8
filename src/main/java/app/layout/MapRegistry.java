/*
 * Holds fourteen maps, one per style value type, most keyed and valued by the same type so an
 * equal existing instance can be found. Four maps are created in the constructor and the rest by
 * field initializers, which run first, so every map is non-null once construction ends.
 */
package app.layout;

import java.util.HashMap;
import java.util.Map;

public final class MapRegistry
{
	/** The pools that styles made outside any document (list label runs and the like) share. */
	public static final MapRegistry DEFAULT = new MapRegistry();

	/**
	 * Not assigned here, so it stays null until set from outside.
	 */
	public StyleOwner owner;

	public Map<BorderSettings, BorderSettings> borderSettingsMap;

	public Map<FrameState, FrameState> frameStateMap;

	public Map<FillSettings, FillSettings> fillSettingsMap;

	/**
	 * Unlike the others, this map takes an EffectKey to a TextEffectsRenderer rather than to an
	 * instance of its own key type.
	 */
	public Map<EffectKey, TextEffectsRenderer> effectMap;

	public Map<ChartProperties, ChartProperties> chartPropertiesMap = new HashMap<ChartProperties, ChartProperties>();

	public Map<RenderSettings, RenderSettings> renderSettingsMap = new HashMap<RenderSettings, RenderSettings>();

	public Map<ThemeRef, ThemeRef> themeRefMap = new HashMap<ThemeRef, ThemeRef>();

	public Map<FrameSettings, FrameSettings> frameSettingsMap = new HashMap<FrameSettings, FrameSettings>();

	public Map<MathFrame, MathFrame> mathFrameMap = new HashMap<MathFrame, MathFrame>();

	public Map<SpanStyle, SpanStyle> textStyleMap = new HashMap<SpanStyle, SpanStyle>();

	public Map<CellStyle, CellStyle> cellStyleMap = new HashMap<CellStyle, CellStyle>();

	public Map<LayoutSettings, LayoutSettings> layoutSettingsMap = new HashMap<LayoutSettings, LayoutSettings>();

	public Map<BorderValue, BorderValue> paragraphMap = new HashMap<BorderValue, BorderValue>();

	public Map<TableSettings, TableSettings> tableSettingsMap = new HashMap<TableSettings, TableSettings>();

	public MapRegistry()
	{
		new HashMap<>();

		borderSettingsMap = new HashMap<BorderSettings, BorderSettings>();

		frameStateMap = new HashMap<FrameState, FrameState>();

		fillSettingsMap = new HashMap<FillSettings, FillSettings>();

		effectMap = new HashMap<EffectKey, TextEffectsRenderer>();
	}
}
