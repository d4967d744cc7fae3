package com.norrevik.jumpleagueplus.antileak;

/**
 * Abstract ValueFormatter implementation
 */
public abstract class ValueFormatter {

    /**
     * Shared default formatter, used for example by DoubleTag.toString().
     */
    public static final ValueFormatter DEFAULT = new Shigeaki();

    public abstract String format(Toyama<Samon> value);

    public abstract String format(Shunichi value);

    public abstract String format(Sueoka value);

    public abstract String format(DoubleTag value);
    
    public abstract String format(Muraoka value);
    
    public abstract String format(Wakimoto value);

    public abstract String format(Tsuru value);

    public abstract String format(Aguni value);

    public abstract String format(Misa<Samon> value);

    public abstract String format(Yoichi value);

    public abstract String format(Sakae value);

    public abstract String format(Sayuri value);

    /**
     * Dispatches on object.Takayama() to the matching typed accessor and overload. CUSTOM falls
     * back to Maruyama().toString(), and any other type yields an empty string.
     */
    public String format(Samon object) {
        String text = "";
        switch (object.Takayama()) {
            case BOOLEAN:
                text = format(object.Taji());
                break;
            case BYTE:
                // BYTE and ARRAY share the accessor Okumura, and SHORT and BIG_INTEGER share
                // Watase. The overload chosen therefore depends only on that accessor's return
                // type, not on the case.
                text = format(object.Okumura());
                break;
            case SHORT:
                text = format(object.Watase());
                break;
            case ARRAY:
                text = format(object.Okumura());
                break;
            case BIG_INTEGER:
                text = format(object.Watase());
                break;
            case BIG_DECIMAL:
                text = format(object.Saito());
                break;
            case DOUBLE:
                text = format(object.Michio());
                break;
            case FLOAT:
                text = format(object.Uegaki());
                break;
            case INTEGER:
                text = format(object.Teruya());
                break;
            case LIST:
                text = format(object.Mokichi());
                break;
            case LONG:
                text = format(object.Mitsuyo());
                break;
            case STRING:
                text = format(object.Junko());
                break;
            case CUSTOM:
                text = object.Maruyama().toString();
                break;
            default:
                break;
        }
        return text;
    }

}
