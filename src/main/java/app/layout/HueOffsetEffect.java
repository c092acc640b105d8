/*
 * A colour transform that turns the hue by an angle, keeping alpha. equals, hashCode and copy all
 * go through params' value, and setProperty writes it as a prefixed hueOff element.
 */
package app.layout;

import app.codec.BooleanHash;
import app.codec.Color2;
import app.codec.HslValue;
import app.codec.MessageFormatter;

public class HueOffsetEffect extends BaseTransform
{
    public RotationSpec params;

    public HueOffsetEffect()
    {
        params = new RotationSpec();
    }

    @Override
    public final Color2 applyStyle(Color2 color2_0)
    {
        HslValue hslcolor = new HslValue(color2_0);
        double d = hslcolor.hue;
        double d1 = params.getAngle();
        // Hue is in turns, so the angle is divided by 360: a hue of 0.5 with 90 degrees is set to
        // 0.75.
        hslcolor.setHue(d1 / 360D + d);
        return new Color2(color2_0.getAlpha(), hslcolor.toColor());
    }

    @Override
    public boolean equals(Object obj)
    {
        HueOffsetEffect hueoffseteffect = (HueOffsetEffect)(obj instanceof HueOffsetEffect ? obj : null);
        // Params must both be null or match before super.equals decides.
        if (hueoffseteffect != null && (params == null && hueoffseteffect.params == null || params != null && params.matches(hueoffseteffect.params)))
        {
            return super.equals(obj);
        } else
        {
            return false;
        }
    }

    @Override
    public final void setProperty(String s, XmlWriter xmlwriter)
    {
        xmlwriter.writeElementWith(MessageFormatter.format("{0}:hueOff", s), DrawingNamespaces.qualify(s, "val"), params.value);
    }

    @Override
    public int hashCode()
    {
        int i = 0;
        RotationSpec rotationspec = params;
        if (rotationspec != null)
        {
            i = BooleanHash.hashDouble(rotationspec.value);
        }
        // 14 equals getDepth's value; a null params hashes as 14.
        return 14 ^ i;
    }

    @Override
    public final EditContext newInstance()
    {
        return new HueOffsetEffect();
    }

    @Override
    public final EditContext copy()
    {
        HueOffsetEffect hueoffseteffect = new HueOffsetEffect();
        // The copy gets its own RotationSpec carrying the same value, so changing one later does not
        // affect the other.
        if (params != null)
        {
            hueoffseteffect.params.value = params.value;
        } else
        {
            hueoffseteffect.params = null;
        }
        return hueoffseteffect;
    }

    @Override
    public final int getDepth()
    {
        return 14;
    }
}
