/*
 * Holds the game's scene codes and shared static state. The int constants name phases such as
 * title, play, game over and wait, and the static scene field holds the current phase, starting at
 * TITLE. No setters exist, so other classes in the package read and assign scene and comboCount
 * directly, and every caller shares the same copy.
 */
package ixderix.toufuchan;

public class Scene {
	public static boolean waits;

	static final int TITLE = 0;
	static final int PLAY = 1;
	static final int GAMEOVER = 2;
	static final int WAIT = 3;
	static final int CLEAR = 4;
	static final int SHINKA = 5;
	/**
	 * GAME has the same value 5 as SHINKA, so a check against scene cannot tell the two apart.
	 */
	static final int GAME = 5;  //プレイ
	public static final int GAMEPLAY = 6;
	public static final int GAMEEND = 7;
	public static final int GAMEWAIT = 8;
	public static final int SHINU = 9;
	public static final int SHINU2 = 10;
	public static final int SHINU3 = 11;
	public static final int OWARI = 12;


	public static  final int   P13   = 50;
	public static  final int   P120   = 51;
	public static  final int   P1100  = 52;
	public static  final int   P23   = 53;
	public static  final int   P220   = 54;
	public static  final int   P2100  = 55;
	public static  final int   P33   = 56;
	public static  final int   P320   = 57;
	public static  final int   P3100  = 58;

	public static  final int   P1_50   = 101;
	public static  final int   P2_50   = 102;
	public static  final int   P3_50  = 103;


	/**
	 * Starts at TITLE (0).
	 */
	static int scene             = TITLE;           //場面
	static int comboCount        = 0;


	public static final int  SLEEP = 333;
	public static final int  WAIKUP = 335;
	public static final int  NETA = 334;
	public static final int  OKITA = 336;
	public static final int  AMIEND = 564;
	public static final int  TUKAMAETA = 563;
	public static final int  NIGETA = 562;
	public static final int  AMI = 567;
	public static final int  AMIWAIT = 566;
	public static final int  AMIACTION = 565;



	public static final int  TIMEMAINASU = 135;
	public static final int  TIMEPLUS = 136;
	public static final int  EGG = 110;
}
