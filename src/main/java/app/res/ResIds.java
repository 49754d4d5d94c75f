/*
 * Groups int constants by kind into four nested holder classes: strings, drawables, dimensions and
 * attributes; callers read them only as static fields.
 */
package app.res;

/**
 * 资源索引ID
 */
public final class ResIds {
    /**
     * The private constructor keeps this outer class from being instantiated, so it only acts as a
     * namespace.
     */
    private ResIds(){

    }

    /**
     * Each nested holder is final with a private constructor, so its constants can only be reached
     * statically.
     */
    public static final class StringIds {
        public static final int stringOne=0x7f0f0046;
        public static final int stringTwo=0x7f0f0047;

        private StringIds(){

        }
    }
    public static final class DrawableIds {
        public static final int drawableOne=0x7f0800d6;
        public static final int drawableTwo=0x7f0800e9;
        private DrawableIds(){

        }
    }
    
    public static final class DimenIds{
        public static final int dimenOne=0x7f070079;
        public static final int dimenTwo=0x7f07007a;
        public static final int dimenThree=0x7f07007b;
        public static final int dimenFour=0x7f07007c;
        private DimenIds(){

        }
    }
    
    /**
     * The values here are not one continuous run: there is a gap before attrFive and another
     * before attrSeven, so code must not compute one constant from another by offset.
     */
    public static final class AttrIds {
        private AttrIds(){

        }
        public static final  int attrOne=0x7f010030;
        public static final int attrTwo = 0x7f010031;
        public static final int attrThree = 0x7f010032;
        public static final int attrFour = 0x7f010033;
        public static final int attrFive = 0x7f010037;
        public static final int attrSix = 0x7f010038;
        public static final int attrSeven = 0x7f01003b;
        public static final int attrEight = 0x7f01003c;
        public static final int attrNine = 0x7f01003d;
        public static final int attrTen = 0x7f01003e;
    }
}
