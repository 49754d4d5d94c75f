/*
 * Holds int constants grouped into nested classes by kind, plus Styleable int arrays and position
 * constants; the class's own comment calls them resource IDs. Nothing is computed: every value is
 * a literal, and the outer class and all nested classes are final with private constructors, so
 * they serve only as static namespaces. The scalar fields are constant variables, which Java
 * inlines into each class that reads them, so a changed value reaches that class only after it is
 * recompiled.
 */
package resource;

/**
 * 资源文件IDs
 */
public final class Resources2 {
    /**
     * No instances: callers reach the groups only through static fields, and each nested group
     * repeats this private-constructor rule.
     */
    private Resources2() {
    }

    /**
     * Seven consecutive values, attr1 to attr7, each one above the last; none of them appears
     * again inside the Styleable arrays.
     */
    public static final class Attr {
        public static final int attr1 = 2130772009;
        public static final int attr2 = 2130772010;
        public static final int attr3 = 2130772011;
        public static final int attr4 = 2130772012;
        public static final int attr5 = 2130772013;
        public static final int attr6 = 2130772014;
        public static final int attr7 = 2130772015;

        private Attr() {
        }

    }

    /**
     * Several values here are repeated as separate literals in Styleable arrays: drawable1 is the
     * last entry of styleable39, drawable3 to drawable8 are all six entries of styleable40, and
     * drawable2 plus drawable9 to drawable12 are the last five entries of styleable41. Editing a
     * value on one side leaves the other copy unchanged.
     */
    public static final class Drawable {
        public static final int drawable1 = 2130903081;
        public static final int drawable2 = 2130903409;
        public static final int drawable3 = 2130903411;
        public static final int drawable4 = 2130903412;
        public static final int drawable5 = 2130903413;
        public static final int drawable6 = 2130903414;
        public static final int drawable7 = 2130903415;
        public static final int drawable8 = 2130903416;
        public static final int drawable9 = 2130903417;
        public static final int drawable10 = 2130903418;
        public static final int drawable11 = 2130903419;
        /**
         * drawable12 breaks the run: drawable3 to drawable11 rise by one each, but drawable12 is
         * 601 above drawable11.
         */
        public static final int drawable12 = 2130904020;

        private Drawable() {
        }

    }

    /**
     * The field number is not an offset: bool2 is one above bool1, bool3 is 15 above bool2, and
     * bool4 is 2 above bool3.
     */
    public static final class Bool {
        public static final int bool1 = 2131034319;
        public static final int bool2 = 2131034320;
        public static final int bool3 = 2131034335;
        public static final int bool4 = 2131034337;

        private Bool() {
        }

    }

    /**
     * Two consecutive runs, color1 to color7 and color8 to color22, with a jump of 231 between
     * color7 and color8.
     */
    public static final class Color {
        public static final int color1 = 2131099731;
        public static final int color2 = 2131099732;
        public static final int color3 = 2131099733;
        public static final int color4 = 2131099734;
        public static final int color5 = 2131099735;
        public static final int color6 = 2131099736;
        public static final int color7 = 2131099737;
        public static final int color8 = 2131099968;
        public static final int color9 = 2131099969;
        public static final int color10 = 2131099970;
        public static final int color11 = 2131099971;
        public static final int color12 = 2131099972;
        public static final int color13 = 2131099973;
        public static final int color14 = 2131099974;
        public static final int color15 = 2131099975;
        public static final int color16 = 2131099976;
        public static final int color17 = 2131099977;
        public static final int color18 = 2131099978;
        public static final int color19 = 2131099979;
        public static final int color20 = 2131099980;
        public static final int color21 = 2131099981;
        public static final int color22 = 2131099982;

        private Color() {
        }

    }

    /**
     * Twelve consecutive values, each one above the previous.
     */
    public static final class Dimen {
        public static final int dimen1 = 2131165352;
        public static final int dimen2 = 2131165353;
        public static final int dimen3 = 2131165354;
        public static final int dimen4 = 2131165355;
        public static final int dimen5 = 2131165356;
        public static final int dimen6 = 2131165357;
        public static final int dimen7 = 2131165358;
        public static final int dimen8 = 2131165359;
        public static final int dimen9 = 2131165360;
        public static final int dimen10 = 2131165361;
        public static final int dimen11 = 2131165362;
        public static final int dimen12 = 2131165363;

        private Dimen() {
        }

    }

    /**
     * Field numbers do not follow value order. id1 to id7 are consecutive, then the values jump.
     * From id27 to id59 the odd fields count up from 2131230753 while the even fields sit far
     * above id1; id61 to id69 continue that low run. So the odd fields id27 to id59, then id61 to
     * id69, fill 2131230753 to 2131230778 one by one, ending just below id1. Compare ids by value,
     * never by field number.
     */
    public static final class Id {
        public static final int id1 = 2131230779;
        public static final int id2 = 2131230780;
        public static final int id3 = 2131230781;
        public static final int id4 = 2131230782;
        public static final int id5 = 2131230783;
        public static final int id6 = 2131230784;
        public static final int id7 = 2131230785;
        public static final int id8 = 2131230794;
        public static final int id9 = 2131230796;
        public static final int id10 = 2131230798;
        public static final int id11 = 2131230806;
        public static final int id12 = 2131230807;
        public static final int id13 = 2131230819;
        public static final int id14 = 2131230829;
        public static final int id15 = 2131230854;
        public static final int id16 = 2131230883;
        public static final int id17 = 2131230920;
        public static final int id18 = 2131230921;
        public static final int id19 = 2131230939;
        public static final int id20 = 2131230940;
        public static final int id21 = 2131230951;
        public static final int id22 = 2131230954;
        public static final int id23 = 2131230988;
        public static final int id24 = 2131230989;
        public static final int id25 = 2131231051;
        public static final int id26 = 2131231052;
        public static final int id27 = 2131230753;
        public static final int id28 = 2131231053;
        public static final int id29 = 2131230754;
        public static final int id30 = 2131231054;
        public static final int id31 = 2131230755;
        public static final int id32 = 2131231083;
        public static final int id33 = 2131230756;
        public static final int id34 = 2131231084;
        public static final int id35 = 2131230757;
        public static final int id36 = 2131231157;
        public static final int id37 = 2131230758;
        public static final int id38 = 2131231158;
        public static final int id39 = 2131230759;
        public static final int id40 = 2131231159;
        public static final int id41 = 2131230760;
        public static final int id42 = 2131231160;
        public static final int id43 = 2131230761;
        public static final int id44 = 2131231161;
        public static final int id45 = 2131230762;
        public static final int id46 = 2131231162;
        public static final int id47 = 2131230763;
        public static final int id48 = 2131231163;
        public static final int id49 = 2131230764;
        public static final int id50 = 2131231164;
        public static final int id51 = 2131230765;
        public static final int id52 = 2131231170;
        public static final int id53 = 2131230766;
        public static final int id54 = 2131231171;
        public static final int id55 = 2131230767;
        public static final int id56 = 2131231185;
        public static final int id57 = 2131230768;
        public static final int id58 = 2131231186;
        public static final int id59 = 2131230769;
        public static final int id60 = 2131231247;
        public static final int id61 = 2131230770;
        public static final int id62 = 2131230771;
        public static final int id63 = 2131230772;
        public static final int id64 = 2131230773;
        public static final int id65 = 2131230774;
        public static final int id66 = 2131230775;
        public static final int id67 = 2131230776;
        public static final int id68 = 2131230777;
        public static final int id69 = 2131230778;

        private Id() {
        }

    }

    /**
     * Inside Resources2 the simple name Integer means this nested class, so code in this file must
     * write java.lang.Integer to reach the boxed type.
     */
    public static final class Integer {
        public static final int integer1 = 2131296276;

        private Integer() {
        }

    }

    /**
     * layout1 stands alone, and the rest come in adjacent pairs: layout2 and 3, layout4 and 5,
     * layout6 and 7.
     */
    public static final class Layout {
        public static final int layout1 = 2131427364;
        public static final int layout2 = 2131427425;
        public static final int layout3 = 2131427426;
        public static final int layout4 = 2131427433;
        public static final int layout5 = 2131427434;
        public static final int layout6 = 2131427438;
        public static final int layout7 = 2131427439;

        private Layout() {
        }

    }

    public static final class Mipmap {
        public static final int mipmap1 = 2131689609;

        private Mipmap() {
        }

    }

    /**
     * The gaps vary: str2 is one above str1, steps of 2, 3 and 2 then reach str5, str6 is 232
     * above str5, and str7 is one above str6.
     */
    public static final class Str {
        public static final int str1 = 2131755365;
        public static final int str2 = 2131755366;
        public static final int str3 = 2131755368;
        public static final int str4 = 2131755371;
        public static final int str5 = 2131755373;
        public static final int str6 = 2131755605;
        public static final int str7 = 2131755606;

        private Str() {
        }

    }

    /**
     * Mixes int arrays with int position constants, declared interleaved; in declaration order the
     * array suffixes run 39, 40, 41, 44, 42, 45, 43. final fixes each array reference but not its
     * elements, so a write to an entry is seen by every reader.
     */
    public static final class Styleable {
        /**
         * Three entries, so the positions in range are 0 to 2.
         */
        public static final int[] styleable39 = { 16843173, 16843551, 2130903081 };
        /**
         * Position constants restart at 0 in seven places, at styleable1, 3, 15, 17, 20, 26 and
         * 36, and rise by one within a run; only declaration order places a run next to an array.
         */
        public static final int styleable1 = 0;
        public static final int styleable2 = 1;
        public static final int[] styleable40 = { 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416 };
        public static final int styleable3 = 0;
        public static final int styleable4 = 1;
        public static final int styleable5 = 2;
        public static final int styleable6 = 3;
        public static final int styleable7 = 4;
        public static final int styleable8 = 5;
        public static final int styleable9 = 6;
        /**
         * Ten entries, so positions 0 to 9; the first five match no field of the other groups.
         */
        public static final int[] styleable41 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903409, 2130903417, 2130903418, 2130903419, 2130904020 };
        /**
         * styleable10 to styleable14 do not restart: they carry on from styleable9 with 7 to 11.
         */
        public static final int styleable10 = 7;
        public static final int styleable11 = 8;
        public static final int styleable12 = 9;
        public static final int styleable13 = 10;
        public static final int styleable14 = 11;
        public static final int styleable15 = 0;
        public static final int styleable16 = 1;
        /**
         * Twelve entries, so positions 0 to 11, none matching a field of the other groups.
         */
        public static final int[] styleable44 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static final int styleable17 = 0;
        public static final int styleable18 = 1;
        public static final int styleable19 = 2;
        /**
         * Three entries; the first and third are also the two entries of styleable43.
         */
        public static final int[] styleable42 = { 16842755, 16842960, 16842961 };
        public static final int styleable20 = 0;
        public static final int styleable21 = 1;
        public static final int styleable22 = 2;
        public static final int styleable23 = 3;
        public static final int styleable24 = 4;
        public static final int styleable25 = 5;
        /**
         * Two entries; 16843173 is also the first entry of styleable39.
         */
        public static final int[] styleable45 = { 16843173, 16844052 };
        public static final int styleable26 = 0;
        public static final int styleable27 = 1;
        /**
         * Declared inside a run, so styleable27 and styleable28 continue that run across this
         * field, 1 then 2.
         */
        public static final  int[] styleable43 = {16842755, 16842961};
        public static final int styleable28 = 2;
        public static final int styleable29 = 3;
        public static final int styleable30 = 4;
        public static final int styleable31 = 5;
        public static final int styleable32 = 6;
        public static final int styleable33 = 7;
        public static final int styleable34 = 8;
        public static final int styleable35 = 9;
        public static final int styleable36 = 0;
        public static final int styleable37 = 1;
        public static final int styleable38 = 2;

        private Styleable() {
        }

    }
}
