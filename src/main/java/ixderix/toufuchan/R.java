package ixderix.toufuchan;

public final class R {
	public static final class anim {
		public static final int translate = 0x7f040000;
		public static final int tss = 0x7f040001;
	}

	public static final class attr {
		/**
		 * can be used with the {@link ixderix.toufuchan.ClickableImageView} <code>custom:clickedColor</code>
		 * attribute.
		 * 
		 * @attr name ixderix.toufuchan:clickedColor
		 */
		public static final int clickedColor = 0x7f010000;
	}

	public static final class color {
		public static final int olive = 0x7f080000;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
	}

	public static final class drawable {
		public static final int a1 = 0x7f020000;
		public static final int amii = 0x7f020001;
		public static final int amikin3 = 0x7f020002;
		public static final int background = 0x7f020003;
		public static final int background2 = 0x7f020004;
		public static final int batub = 0x7f020005;
		public static final int bee34 = 0x7f020006;
		public static final int bgimg = 0x7f020007;
		public static final int bki1 = 0x7f020008;
		public static final int bki2 = 0x7f020009;
		public static final int bki3 = 0x7f02000a;
		public static final int botannon = 0x7f02000b;
		public static final int box1 = 0x7f02000c;
		public static final int btn3 = 0x7f02000d;
		public static final int btn4 = 0x7f02000e;
		public static final int btncc = 0x7f02000f;
		public static final int btnshape = 0x7f020010;
		public static final int btnshape2 = 0x7f020011;
		public static final int byetofu = 0x7f020012;
		public static final int cc0 = 0x7f020013;
		public static final int cc1 = 0x7f020014;
		public static final int cc10 = 0x7f020015;
		public static final int cc12 = 0x7f020016;
		public static final int cc13 = 0x7f020017;
		public static final int cc14 = 0x7f020018;
		public static final int cc15 = 0x7f020019;
		public static final int cc16 = 0x7f02001a;
		public static final int cc17 = 0x7f02001b;
		public static final int cc2 = 0x7f02001c;
		public static final int cc20 = 0x7f02001d;
		public static final int cc21 = 0x7f02001e;
		public static final int cc22 = 0x7f02001f;
		public static final int cc23 = 0x7f020020;
		public static final int cc24 = 0x7f020021;
		public static final int cc25 = 0x7f020022;
		public static final int cc26 = 0x7f020023;
		public static final int cc28 = 0x7f020024;
		public static final int cc29 = 0x7f020025;
		public static final int cc3 = 0x7f020026;
		public static final int cc30 = 0x7f020027;
		public static final int cc31 = 0x7f020028;
		public static final int cc32 = 0x7f020029;
		public static final int cc4 = 0x7f02002a;
		public static final int cc5 = 0x7f02002b;
		public static final int cc6 = 0x7f02002c;
		public static final int cc7 = 0x7f02002d;
		public static final int cc8 = 0x7f02002e;
		public static final int cc9 = 0x7f02002f;
		public static final int ch1 = 0x7f020030;
		public static final int ch10 = 0x7f020031;
		public static final int ch11 = 0x7f020032;
		public static final int ch12 = 0x7f020033;
		public static final int ch13 = 0x7f020034;
		public static final int ch14 = 0x7f020035;
		public static final int ch15 = 0x7f020036;
		public static final int ch16 = 0x7f020037;
		public static final int ch2 = 0x7f020038;
		public static final int ch20 = 0x7f020039;
		public static final int ch21 = 0x7f02003a;
		public static final int ch22 = 0x7f02003b;
		public static final int ch23 = 0x7f02003c;
		public static final int ch24 = 0x7f02003d;
		public static final int ch25 = 0x7f02003e;
		public static final int ch26 = 0x7f02003f;
		public static final int ch28 = 0x7f020040;
		public static final int ch29 = 0x7f020041;
		public static final int ch3 = 0x7f020042;
		public static final int ch30 = 0x7f020043;
		public static final int ch31 = 0x7f020044;
		public static final int ch32 = 0x7f020045;
		public static final int ch4 = 0x7f020046;
		public static final int ch5 = 0x7f020047;
		public static final int ch6 = 0x7f020048;
		public static final int ch7 = 0x7f020049;
		public static final int ch8 = 0x7f02004a;
		public static final int ch9 = 0x7f02004b;
		public static final int cyo4 = 0x7f02004c;
		public static final int di = 0x7f02004d;
		public static final int di2 = 0x7f02004e;
		public static final int egg1 = 0x7f02004f;
		public static final int egg2 = 0x7f020050;
		public static final int egg3 = 0x7f020051;
		public static final int egg4 = 0x7f020052;
		public static final int end3 = 0x7f020053;
		public static final int endgame2 = 0x7f020054;
		public static final int ffda = 0x7f020055;
		public static final int game1 = 0x7f020056;
		public static final int game12 = 0x7f020057;
		public static final int game122 = 0x7f020058;
		public static final int hammer = 0x7f020059;
		public static final int hammers = 0x7f02005a;
		public static final int hat1 = 0x7f02005b;
		public static final int hat3 = 0x7f02005c;
		public static final int hateen3 = 0x7f02005d;
		public static final int hatto3 = 0x7f02005e;
		public static final int hscores = 0x7f02005f;
		public static final int ic_launcher = 0x7f020060;
		public static final int icbgg = 0x7f020061;
		public static final int it0 = 0x7f020062;
		public static final int it1 = 0x7f020063;
		public static final int it2 = 0x7f020064;
		public static final int it3 = 0x7f020065;
		public static final int it4 = 0x7f020066;
		public static final int it5 = 0x7f020067;
		public static final int it6 = 0x7f020068;
		public static final int it7 = 0x7f020069;
		public static final int it8 = 0x7f02006a;
		public static final int item29 = 0x7f02006b;
		public static final int item30 = 0x7f02006c;
		public static final int itembackss = 0x7f02006d;
		public static final int ittitle = 0x7f02006e;
		public static final int ittt20 = 0x7f02006f;
		public static final int kashi3 = 0x7f020070;
		public static final int kashi90 = 0x7f020071;
		public static final int kashi910 = 0x7f020072;
		public static final int kbb = 0x7f020073;
		public static final int ku1 = 0x7f020074;
		public static final int ku2 = 0x7f020075;
		public static final int ku3 = 0x7f020076;
		public static final int kusa1 = 0x7f020077;
		public static final int kusaaa3 = 0x7f020078;
		public static final int kusaaa4 = 0x7f020079;
		public static final int kusaaa5 = 0x7f02007a;
		public static final int lb3 = 0x7f02007b;
		public static final int logo4 = 0x7f02007c;
		public static final int mame = 0x7f02007d;
		public static final int mmm1 = 0x7f02007e;
		public static final int mmm2 = 0x7f02007f;
		public static final int mmm3 = 0x7f020080;
		public static final int mmm4 = 0x7f020081;
		public static final int mmm5 = 0x7f020082;
		public static final int mrg = 0x7f020083;
		public static final int newbtn2 = 0x7f020084;
		public static final int newbtn3 = 0x7f020085;
		public static final int off = 0x7f020086;
		public static final int ok2 = 0x7f020087;
		public static final int okbbbtn = 0x7f020088;
		public static final int okbbtn = 0x7f020089;
		public static final int okdog = 0x7f02008a;
		public static final int opbg = 0x7f02008b;
		public static final int opbg2 = 0x7f02008c;
		public static final int opbg22 = 0x7f02008d;
		public static final int ope1 = 0x7f02008e;
		public static final int ope10 = 0x7f02008f;
		public static final int ope2 = 0x7f020090;
		public static final int ope3 = 0x7f020091;
		public static final int ope4 = 0x7f020092;
		public static final int ope5 = 0x7f020093;
		public static final int ope6 = 0x7f020094;
		public static final int ope7 = 0x7f020095;
		public static final int ope8 = 0x7f020096;
		public static final int ope9 = 0x7f020097;
		public static final int optiontt = 0x7f020098;
		public static final int optti = 0x7f020099;
		public static final int owakare2 = 0x7f02009a;
		public static final int rainn = 0x7f02009b;
		public static final int sbbdd = 0x7f02009c;
		public static final int sbffb = 0x7f02009d;
		public static final int seetun = 0x7f02009e;
		public static final int seri = 0x7f02009f;
		public static final int shika = 0x7f0200a0;
		public static final int sptitile = 0x7f0200a1;
		public static final int ssicon = 0x7f0200a2;
		public static final int sssicon = 0x7f0200a3;
		public static final int tetback = 0x7f0200a4;
		public static final int tficonok = 0x7f0200a5;
		public static final int tfreb = 0x7f0200a6;
		public static final int tfy = 0x7f0200a7;
		public static final int tititititi = 0x7f0200a8;
		public static final int touchh = 0x7f0200a9;
		public static final int tyo3 = 0x7f0200aa;
		public static final int tyoer2 = 0x7f0200ab;
		public static final int user1 = 0x7f0200ac;
		public static final int user2 = 0x7f0200ad;
		public static final int usertitle2 = 0x7f0200ae;
		public static final int waa = 0x7f0200af;
		public static final int yoru = 0x7f0200b0;
		public static final int zukkkn2 = 0x7f0200b1;
	}

	public static final class id {
		public static final int FrameLayout1 = 0x7f0b0000;
		public static final int LinearLayout1 = 0x7f0b0021;
		public static final int LinearLayout2 = 0x7f0b0031;
		public static final int LinearLayouts1 = 0x7f0b0043;
		public static final int action_settings = 0x7f0b0059;
		public static final int ad = 0x7f0b003e;
		public static final int bshare = 0x7f0b0039;
		public static final int button1 = 0x7f0b000b;
		public static final int button10 = 0x7f0b0011;
		public static final int button15 = 0x7f0b0023;
		public static final int button2 = 0x7f0b000c;
		public static final int button3 = 0x7f0b000d;
		public static final int button4 = 0x7f0b000e;
		public static final int button5 = 0x7f0b000f;
		public static final int button6 = 0x7f0b004c;
		public static final int button66 = 0x7f0b0056;
		public static final int button7 = 0x7f0b003d;
		public static final int dialog = 0x7f0b0030;
		public static final int dialogbg = 0x7f0b0032;
		public static final int dialogbutton = 0x7f0b0048;
		public static final int dialogmargin = 0x7f0b0034;
		public static final int dialogng = 0x7f0b0036;
		public static final int dialogok = 0x7f0b0035;
		public static final int dialogs = 0x7f0b0044;
		public static final int dialogtext = 0x7f0b0033;
		public static final int dng = 0x7f0b0046;
		public static final int dok = 0x7f0b0045;
		public static final int fl3 = 0x7f0b003f;
		public static final int fl4 = 0x7f0b0010;
		public static final int fl9 = 0x7f0b0022;
		public static final int flstate = 0x7f0b0047;
		public static final int fukidashi = 0x7f0b0037;
		public static final int fukidashiback = 0x7f0b003a;
		public static final int fukidashitext = 0x7f0b0038;
		public static final int gridView1 = 0x7f0b0025;
		public static final int image1 = 0x7f0b004d;
		public static final int imageView1 = 0x7f0b0008;
		public static final int imageView2 = 0x7f0b0040;
		public static final int imageView3 = 0x7f0b003c;
		public static final int itemName = 0x7f0b0027;
		public static final int items = 0x7f0b0049;
		public static final int koukoku = 0x7f0b0041;
		public static final int menubar = 0x7f0b000a;
		public static final int my1 = 0x7f0b0013;
		public static final int my2 = 0x7f0b0014;
		public static final int my3 = 0x7f0b0015;
		public static final int my4 = 0x7f0b0016;
		public static final int myCell1 = 0x7f0b0042;
		public static final int ngbutton = 0x7f0b002f;
		public static final int nyoki = 0x7f0b0007;
		public static final int nyokitext = 0x7f0b0009;
		public static final int okbutton = 0x7f0b002e;
		public static final int op11btn = 0x7f0b0020;
		public static final int op1btn = 0x7f0b0017;
		public static final int op2btn = 0x7f0b0018;
		public static final int op33btn = 0x7f0b001a;
		public static final int op3btn = 0x7f0b001b;
		public static final int op4btn = 0x7f0b001c;
		public static final int op55btn = 0x7f0b0019;
		public static final int op5btn = 0x7f0b001e;
		public static final int op6btn = 0x7f0b001f;
		public static final int op7btn = 0x7f0b001d;
		public static final int revb1 = 0x7f0b0053;
		public static final int revb2 = 0x7f0b0054;
		public static final int revb3 = 0x7f0b0055;
		public static final int savebutton = 0x7f0b002d;
		public static final int scrollView1 = 0x7f0b0012;
		public static final int scrollView2 = 0x7f0b0029;
		public static final int scrollView3 = 0x7f0b004e;
		public static final int scrollView4 = 0x7f0b0002;
		public static final int selectView = 0x7f0b0028;
		public static final int selectitem = 0x7f0b0026;
		public static final int selecttitle = 0x7f0b0024;
		public static final int setumeis = 0x7f0b003b;
		public static final int setxt1 = 0x7f0b002a;
		public static final int setxt2 = 0x7f0b002b;
		public static final int setxt3 = 0x7f0b002c;
		public static final int st1 = 0x7f0b0050;
		public static final int st2 = 0x7f0b0051;
		public static final int st3 = 0x7f0b0052;
		public static final int surfaceView1 = 0x7f0b0001;
		public static final int textCombo = 0x7f0b0057;
		public static final int textDay = 0x7f0b0058;
		public static final int textView1 = 0x7f0b0004;
		public static final int textView2 = 0x7f0b0006;
		public static final int textView5 = 0x7f0b0005;
		public static final int textViews = 0x7f0b0003;
		public static final int texts = 0x7f0b004a;
		public static final int toufuname = 0x7f0b004b;
		public static final int toufusetumei = 0x7f0b004f;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int choisegame = 0x7f030001;
		public static final int custom_dialog = 0x7f030002;
		public static final int item = 0x7f030003;
		public static final int menu1 = 0x7f030004;
		public static final int revdialog = 0x7f030005;
		public static final int userdata = 0x7f030006;
	}

	public static final class menu {
		public static final int main = 0x7f0a0000;
	}

	public static final class raw {
		public static final int ambler = 0x7f050000;
		public static final int baby2 = 0x7f050001;
		public static final int button1 = 0x7f050002;
		public static final int button6 = 0x7f050003;
		public static final int button7 = 0x7f050004;
		public static final int cursor7 = 0x7f050005;
		public static final int diee = 0x7f050006;
		public static final int garam4 = 0x7f050007;
		public static final int m111 = 0x7f050008;
		public static final int m211 = 0x7f050009;
		public static final int m311 = 0x7f05000a;
		public static final int mp1 = 0x7f05000b;
		public static final int mp2 = 0x7f05000c;
		public static final int mp3 = 0x7f05000d;
		public static final int mp4 = 0x7f05000e;
		public static final int mp5 = 0x7f05000f;
		public static final int mp6 = 0x7f050010;
		public static final int mp7 = 0x7f050011;
		public static final int piko = 0x7f050012;
		public static final int se30 = 0x7f050013;
		public static final int se33 = 0x7f050014;
		public static final int touchbttle2 = 0x7f050015;
		public static final int wannn = 0x7f050016;
	}

	public static final class string {
		public static final int achievement_ = 0x7f070001;
		public static final int action_settings = 0x7f070004;
		public static final int app_id = 0x7f070000;
		public static final int app_name = 0x7f070003;
		public static final int chara0 = 0x7f070009;
		public static final int chara1 = 0x7f07000a;
		public static final int chara10 = 0x7f070013;
		public static final int chara11 = 0x7f070014;
		public static final int chara12 = 0x7f070015;
		public static final int chara13 = 0x7f070016;
		public static final int chara14 = 0x7f070017;
		public static final int chara15 = 0x7f070018;
		public static final int chara16 = 0x7f070019;
		public static final int chara17 = 0x7f07001a;
		public static final int chara18 = 0x7f07001b;
		public static final int chara19 = 0x7f07001c;
		public static final int chara2 = 0x7f07000b;
		public static final int chara20 = 0x7f07001d;
		public static final int chara21 = 0x7f07001e;
		public static final int chara22 = 0x7f07001f;
		public static final int chara3 = 0x7f07000c;
		public static final int chara4 = 0x7f07000d;
		public static final int chara5 = 0x7f07000e;
		public static final int chara6 = 0x7f07000f;
		public static final int chara7 = 0x7f070010;
		public static final int chara8 = 0x7f070011;
		public static final int chara9 = 0x7f070012;
		public static final int hello_world = 0x7f070005;
		public static final int item0 = 0x7f07003c;
		public static final int item1 = 0x7f07003d;
		public static final int item10 = 0x7f070046;
		public static final int item11 = 0x7f070047;
		public static final int item12 = 0x7f070048;
		public static final int item13 = 0x7f070049;
		public static final int item14 = 0x7f07004a;
		public static final int item15 = 0x7f07004b;
		public static final int item16 = 0x7f07004c;
		public static final int item2 = 0x7f07003e;
		public static final int item3 = 0x7f07003f;
		public static final int item4 = 0x7f070040;
		public static final int item5 = 0x7f070041;
		public static final int item6 = 0x7f070042;
		public static final int item7 = 0x7f070043;
		public static final int item8 = 0x7f070044;
		public static final int item9 = 0x7f070045;
		public static final int itemsetumei0 = 0x7f07004d;
		public static final int itemsetumei1 = 0x7f07004e;
		public static final int itemsetumei10 = 0x7f070057;
		public static final int itemsetumei11 = 0x7f070058;
		public static final int itemsetumei12 = 0x7f070059;
		public static final int itemsetumei13 = 0x7f07005a;
		public static final int itemsetumei14 = 0x7f07005b;
		public static final int itemsetumei15 = 0x7f07005c;
		public static final int itemsetumei16 = 0x7f07005d;
		public static final int itemsetumei2 = 0x7f07004f;
		public static final int itemsetumei3 = 0x7f070050;
		public static final int itemsetumei4 = 0x7f070051;
		public static final int itemsetumei5 = 0x7f070052;
		public static final int itemsetumei6 = 0x7f070053;
		public static final int itemsetumei7 = 0x7f070054;
		public static final int itemsetumei8 = 0x7f070055;
		public static final int itemsetumei9 = 0x7f070056;
		public static final int leaderboard_ = 0x7f070002;
		public static final int setumei0 = 0x7f070020;
		public static final int setumei1 = 0x7f070021;
		public static final int setumei10 = 0x7f07002a;
		public static final int setumei11 = 0x7f07002b;
		public static final int setumei12 = 0x7f07002c;
		public static final int setumei13 = 0x7f07002d;
		public static final int setumei14 = 0x7f07002e;
		public static final int setumei15 = 0x7f07002f;
		public static final int setumei16 = 0x7f070030;
		public static final int setumei17 = 0x7f070031;
		public static final int setumei18 = 0x7f070032;
		public static final int setumei19 = 0x7f070033;
		public static final int setumei2 = 0x7f070022;
		public static final int setumei20 = 0x7f070034;
		public static final int setumei21 = 0x7f070035;
		public static final int setumei22 = 0x7f070036;
		public static final int setumei23 = 0x7f070037;
		public static final int setumei24 = 0x7f070038;
		public static final int setumei25 = 0x7f070039;
		public static final int setumei26 = 0x7f07003a;
		public static final int setumei27 = 0x7f07003b;
		public static final int setumei3 = 0x7f070023;
		public static final int setumei4 = 0x7f070024;
		public static final int setumei5 = 0x7f070025;
		public static final int setumei6 = 0x7f070026;
		public static final int setumei7 = 0x7f070027;
		public static final int setumei8 = 0x7f070028;
		public static final int setumei9 = 0x7f070029;
		public static final int time1 = 0x7f070006;
		public static final int timeM = 0x7f070007;
		public static final int timeS = 0x7f070008;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f090000;
		public static final int AppTheme = 0x7f090003;
		public static final int CustomDialog = 0x7f090001;
		public static final int RevDialog = 0x7f090002;
		public static final int flame = 0x7f090004;
		public static final int imagemm = 0x7f09001e;
		public static final int item = 0x7f09000a;
		public static final int itemL = 0x7f09000d;
		public static final int itemM = 0x7f09000c;
		public static final int itemT = 0x7f09000b;
		public static final int ll1 = 0x7f090005;
		public static final int ll2 = 0x7f090009;
		public static final int ll3 = 0x7f090007;
		public static final int ll4 = 0x7f090008;
		public static final int llmargintate = 0x7f09001b;
		public static final int llmm = 0x7f090019;
		public static final int mainfl1 = 0x7f090018;
		public static final int marginttate = 0x7f09001d;
		public static final int margintyoko = 0x7f09001a;
		public static final int menu1 = 0x7f090012;
		public static final int menu2 = 0x7f090014;
		public static final int menu5 = 0x7f090017;
		public static final int menubacklayout = 0x7f09000e;
		public static final int menucenter = 0x7f090010;
		public static final int menucenter2 = 0x7f090011;
		public static final int menutopmargin = 0x7f09000f;
		public static final int option1 = 0x7f090015;
		public static final int optionbtn = 0x7f090016;
		public static final int rbbtn = 0x7f09001c;
		public static final int sfv = 0x7f090006;
		public static final int usermenu = 0x7f090013;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a ClickableImageView.
		 * @see #ClickableImageView_clickedColor
		 */
		public static final int[] ClickableImageView = {
			0x7f010000
		};
		/**
		 * <p>This symbol is the offset where the {@link ixderix.toufuchan.R.attr#clickedColor}
		 * attribute's value can be found in the {@link #ClickableImageView} array.
		 * @attr name ixderix.toufuchan:clickedColor
		 */
		public static final int ClickableImageView_clickedColor = 0;
	};
}
