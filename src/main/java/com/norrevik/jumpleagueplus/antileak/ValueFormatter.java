package com.norrevik.jumpleagueplus.antileak;

/**
 * Abstract ValueFormatter implementation
 */
public abstract class ValueFormatter {

    /**
     * Shared default formatter, used for example by DoubleTag.toString().
     */
    public static final ValueFormatter DEFAULT = new ToStringVisitor();

    public abstract String format(ArrayValue<Value> value);

    public abstract String format(BigDecimalValue value);

    public abstract String format(BigIntegerValue value);

    public abstract String format(DoubleTag value);
    
    public abstract String format(ByteTag value);
    
    public abstract String format(ShortValue value);

    public abstract String format(FloatValue value);

    public abstract String format(IntegerValue value);

    public abstract String format(ListValue<Value> value);

    public abstract String format(LongValue value);

    public abstract String format(StringValue value);

    public abstract String format(BooleanValue value);

    /**
     * Dispatches on object.getType() to the matching typed accessor and overload. CUSTOM falls
     * back to getValue().toString(), and any other type yields an empty string.
     */
    public String format(Value object) {
        String text = "";
        switch (object.getType()) {
            case BOOLEAN:
                text = format(object.asBoolean());
                break;
            case BYTE:
                // BYTE and SHORT have their own accessors, asByte and asShort. The overload
                // chosen depends only on that accessor's return
                // type, not on the case.
                text = format(object.asByte());
                break;
            case SHORT:
                text = format(object.asShort());
                break;
            case ARRAY:
                text = format(object.asArray());
                break;
            case BIG_INTEGER:
                text = format(object.asBigInteger());
                break;
            case BIG_DECIMAL:
                text = format(object.asBigDecimal());
                break;
            case DOUBLE:
                text = format(object.asDouble());
                break;
            case FLOAT:
                text = format(object.asFloat());
                break;
            case INTEGER:
                text = format(object.asInteger());
                break;
            case LIST:
                text = format(object.asObject());
                break;
            case LONG:
                text = format(object.asLong());
                break;
            case STRING:
                text = format(object.asString());
                break;
            case CUSTOM:
                text = object.getValue().toString();
                break;
            default:
                break;
        }
        return text;
    }

}
