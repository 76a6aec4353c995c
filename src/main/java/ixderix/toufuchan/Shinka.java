/*
 * Chooses the next form number for an evolution from four stats (aijyo, seiketu, manpuku,
 * putCount) that the caller stores first with setThreePoint. shinka(form) maps each current form
 * from 0 to 27 to its own private picker, and returns -1 for any other form. Each picker compares
 * the stored stats with fixed thresholds. Many pickers also draw from a fresh java.util.Random, so
 * the same stats can give different results on different calls.
 */
package ixderix.toufuchan;

import android.util.Log;

import java.util.Random;

//進化を管理するクラス
//shinkaで進化元のform状態を入れて内部の進化の乱数を使い進化後のformの番号を返す

public class Shinka {
	/**
	 * The four stats read by every picker; setThreePoint sets all four together.
	 */
	private int aijyo;
	private int seiketu;
	private int manpuku;
	private int putCount;

	/**
	 * Must run before shinka. Until it does, every field is 0, which makes manpuku < 10 true and
	 * sends most forms to 12.
	 */
	void setThreePoint(int aijyo, int seiketu, int manpuku, int putCount) {
		this.aijyo = aijyo;
		this.seiketu = seiketu;
		this.manpuku = manpuku;
		this.putCount = putCount;
	}

	/**
	 * Returns the evolved form for the given current form, or -1 when form is outside 0 to 27.
	 * Callers must handle -1 and any other returned number themselves.
	 */
	int shinka(int form) {
		int ret;

		// Logs three of the stats at error level before choosing; putCount is not logged.
		Log.e("", "aif" + aijyo + "man" + manpuku + "sei" + seiketu);
		switch (form) {
		case 0:
			ret = pickDominantStatForm();
			break;
		case 1:
			ret = pickEvolveFormOne();
			break;
		case 2:
			ret = pickEvolveFormTwo();
			break;
		case 3:
			ret = pickEvolveFormThree();
			break;
		case 4:
			ret = pickEvolveFormFour();
			break;
		case 5:
			ret = pickEvolveFormFive();
			break;
		case 6:
			ret = pickEvolveFormSix();
			break;
		case 7:
			ret = pickEvolveFormSeven();
			break;
		case 8:
			ret = pickEvolveFormEight();
			break;
		case 9:
			ret = pickEvolveFormNine();
			break;
		case 10:
			ret = pickEvolveFormTen();
			break;
		case 11:
			ret = pickEvolveFormEleven();
			break;
		case 12:
			ret = pickLowManpukuForm();
			break;
		case 13:
			ret = pickEvolveFormThirteen();
			break;
		case 14:
			ret = pickEvolveFormFourteen();
			break;
		case 15:
			ret = pickEvolveFormFifteen();
			break;
		case 16:
			ret = pickEvolveFormSixteen();
			break;
		case 17:
			ret = pickEvolveFormSeventeen();
			break;
		case 18:
			ret = pickEvolveFormEighteen();
			break;
		case 19:
			ret = pickEvolveFormNineteen();
			break;
		case 20:
			ret = pickEvolveFormTwenty();
			break;
		case 21:
			ret = pickEvolveFormTwentyOne();
			break;
		case 22:
			ret = pickEvolveFormTwentyTwo();
			break;
		case 23:
			ret = pickEvolveFormTwentyThree();
			break;
		case 24:
			ret = pickEvolveFormTwentyFour();
			break;
		case 25:
			ret = pickEvolveFormTwentyFive();
			break;
		case 26:
			ret = pickEvolveFormTwentySix();
			break;
		case 27:
			ret = pickEvolveFormTwentySeven();
			break;
		default:
			ret = -1;
			break;
		}
		return ret;
	}

	private int pickEvolveFormTwentySeven() {
		// Form 27: hunger is tested first, so manpuku 5 gives 12 whatever the other stats are. The
		// comparisons are strict, so a stat of exactly 90 fails the top test and gives 19.
		return (manpuku < 10) ? 12 : (aijyo > 90 && seiketu > 90 && manpuku > 90 && putCount > 100) ? 4 : 19;
	}

	private int pickEvolveFormTwentySix() {
		// Form 26: past the hunger check only aijyo and seiketu matter; for example 31, 31 with
		// manpuku 10 gives 6.
		return (manpuku < 10) ? 12 : (aijyo > 30 && seiketu > 30) ? 6 : 20;
	}

	private int pickEvolveFormTwentyFive() {
		// Form 25: gives 11 only when all three stats exceed 50 and putCount exceeds 10, otherwise
		// 7.
		return (manpuku < 10) ? 12 : (aijyo > 50 && seiketu > 50 && manpuku > 50 && putCount > 10) ? 11 : 7;

	}

	private int pickEvolveFormTwentyFour() {
		// Form 24 uses the same tests as form 23 and differs only in giving 8 instead of 5.
		return (manpuku < 10) ? 12 : (aijyo > 90 && seiketu > 90 && manpuku > 90 && putCount > 100) ? 8 : 14;
	}

	private int pickEvolveFormTwentyThree() {
		return (manpuku < 10) ? 12 : (aijyo > 90 && seiketu > 90 && manpuku > 90 && putCount > 100) ? 5 : 14;
	}

	/**
	 * Form 21: a 1-in-20 draw gives 16 before any stat is read. Every path overwrites the initial
	 * 20, and high stats return 20 again.
	 */
	private int pickEvolveFormTwentyOne() {
		int ret = 20;
		Random seed = new Random();
		int x = (seed.nextInt(20) + 1);
		if (x == 1) {
			ret = 16;
		} else {
			if (manpuku < 10) {
				ret = 12;
			} else {
				if (aijyo > 50 && seiketu > 50 && manpuku > 50 && putCount > 10) {
					ret = 20;
				} else {
					ret = 7;
				}
			}
		}
		return ret;
	}

	private int pickEvolveFormSixteen() {
		// Form 16 always moves to 17.
		return 17;
	}

	private int pickEvolveFormSeventeen() {
		int ret;
		Random seed = new Random();
		// nextInt(20) + 1 ranges from 1 to 20, so x == 1 is a 5% chance of 99 that comes ahead of
		// the hunger check.
		int x = (seed.nextInt(20) + 1);
		if (x == 1) {
			ret = 99;
		} else if (manpuku < 10) {
			ret = 12;
		} else {
			if (aijyo > 50 && seiketu > 50 && manpuku > 50 && putCount > 10) {
				ret = 11;
			} else {
				ret = 15;
			}

		}
		return ret;
	}

	/**
	 * Form 18: a 1-in-25 draw gives 16. Otherwise hunger and then high stats are tested, and a
	 * last coin flip splits the rest evenly between 14 and 7.
	 */
	private int pickEvolveFormEighteen() {
		int ret;
		Random seed = new Random();
		int x = (seed.nextInt(25) + 1);
		if (x == 1) {
			ret = 16;
		} else {
			if (manpuku < 10) {
				ret = 12;
			} else {
				if (aijyo > 50 && seiketu > 50 && manpuku > 50 && putCount > 10) {
					ret = 19;
				} else {
					Random aseed = new Random();
					int xx = (aseed.nextInt(2) + 1);
					if (xx == 1) {
						ret = 14;
					} else {
						ret = 7;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Form 19 ignores the stats and splits evenly between 16 and 13.
	 */
	private int pickEvolveFormNineteen() {
		int ret;
		Random seed = new Random();
		int xx = (seed.nextInt(2) + 1);
		if (xx == 1) {
			ret = 16;
		} else {
			ret = 13;
		}
		return ret;
	}

	private int pickEvolveFormTwenty() {
		int ret;
		Random seed = new Random();
		// With x from 1 to 20, 1 gives 16 (5%), 2 or 3 gives 99 (10%), and the remaining 85% are
		// decided by the stats.
		int x = (seed.nextInt(20) + 1);
		if (x == 1) {
			ret = 16;
		} else {
			if (x == 2 || x == 3) {
				ret = 99;
			} else {
				if (manpuku < 10) {
					ret = 12;
				} else {
					if (aijyo > 50 && seiketu > 50 && manpuku > 50 && putCount > 10) {
						ret = 19;
					} else {
						ret = 27;
					}
				}
			}
		}
		return ret;
	}

	private int pickEvolveFormTwentyTwo() {
		int ret;
		Random seed = new Random();
		// Form 22 has a 4% chance of 16, and its hunger threshold is lower than the other forms'
		// (below 5).
		int x = (seed.nextInt(25) + 1);
		if (x == 1)
			ret = 16;
		else {
			// 空腹時
			if (manpuku < 5) {
				ret = 12;
			} else {
				if (aijyo > 50 && seiketu > 50 && manpuku > 50 && putCount > 10) {
					ret = 19;
				} else {
					// This test is reached only when the all-over-50 test failed. For example
					// aijyo 160, seiketu 40 and putCount 120 give 5.
					if (aijyo > 150 && putCount > 100) {
						ret = 5;
					} else {

						ret = 26;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Forms 4, 5 and 11 always give 99.
	 */
	private int pickEvolveFormFive() {
		return 99;
	}

	private int pickEvolveFormFour() {
		return 99;
	}

	/**
	 * Form 15: low putCount is tested before hunger, so putCount 5 gives 27 even when manpuku is
	 * 0. A strictly largest aijyo wins before the all-over-70 test, so 100, 80, 80 with putCount
	 * 200 gives 14, not 22.
	 */
	private int pickEvolveFormFifteen() {
		int ret;
		if (putCount < 10) {
			ret = 27;
		} else {
			if (manpuku < 2) {
				ret = 12;
			} else {
				if (aijyo > manpuku && aijyo > seiketu) {
					ret = 14;
				} else {
					if (aijyo > 70 && seiketu > 70 && manpuku > 70 && putCount > 100) {
						ret = 22;
					} else {
						ret = 7;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Form 14: the tiers run from highest to lowest, and the stat-leader choice applies only when
	 * putCount exceeds 1000. Otherwise an 8-way draw gives 99 (12.5%), 15 (25%) or 10 (62.5%).
	 */
	private int pickEvolveFormFourteen() {
		int ret;
		// 飢餓
		if (manpuku < 10) {
			ret = 12;
		} else {

			if (aijyo > 90 && seiketu > 90 && manpuku > 90 && putCount > 50) {
				ret = 23;
			} else {
				if (aijyo > 60 && seiketu > 60 && manpuku > 60 && putCount > 50) {
					ret = 21;
				} else {
					if (putCount > 1000) {
						if (aijyo > seiketu && aijyo > manpuku) {
							ret = 6;
						} else {
							if (seiketu > aijyo && seiketu > manpuku) {
								ret = 8;
							} else {
								// Reached on ties or when manpuku leads; for example 50, 50, 40
								// gives 9.
								ret = 9;
							}
						}
					} else {
						Random seed = new Random();
						int x = (seed.nextInt(8) + 1);
						if (x == 1) {
							ret = 99;
						} else if (x == 2 || x == 3) {
							ret = 15;
						} else {
							ret = 10;
						}
					}
				}
			}

		}
		return ret;
	}

	/**
	 * Form 13: manpuku below 80 gives 99. Otherwise the strictly largest stat picks the result;
	 * for example aijyo 50, seiketu 50, manpuku 90 gives 9.
	 */
	private int pickEvolveFormThirteen() {
		int ret;
		if (manpuku < 80)
			ret = 99;
		else {
			if (aijyo > seiketu && aijyo > manpuku) {
				ret = 6;
			} else {

				if (seiketu > aijyo && seiketu > manpuku) {
					ret = 8;
				} else {
					ret = 9;
				}
			}
		}
		return ret;
	}

	/**
	 * Form 12: while manpuku is still under 10, one draw in three gives 13 and two give 99.
	 * Otherwise seiketu above 100 gives 14, and anything else gives 15.
	 */
	private int pickLowManpukuForm() {
		int ret;
		if (manpuku < 10) {
			Random seed = new Random();
			int x = (seed.nextInt(3) + 1);
			if (x == 1)
				ret = 13;
			else
				ret = 99;
		} else {
			if (seiketu > 100) {
				ret = 14;

			} else {
				ret = 15;
			}
		}
		return ret;
	}

	private int pickEvolveFormEleven() {
		return 99;// だみ―
	}

	/**
	 * Form 10: after hunger, a strictly largest aijyo gives 14. Otherwise a 1-in-8 draw gives 99,
	 * and the rest give 18.
	 */
	private int pickEvolveFormTen() {
		int ret;
		if (manpuku < 10)
			ret = 12;
		else {
			if (aijyo > manpuku && aijyo > seiketu) {
				ret = 14;
			} else {
				Random seed = new Random();
				int x = (seed.nextInt(8) + 1);
				if (x == 1) {
					ret = 99;
				} else
					ret = 18;
			}
		}
		return ret;
	}

	/**
	 * Form 9 needs seiketu below 30 while aijyo and manpuku exceed 90 and putCount exceeds 300.
	 */
	private int pickEvolveFormNine() {
		int ret;
		if (aijyo > 90 && seiketu < 30 && manpuku > 90 && putCount > 300)
			ret = 4;
		else
			ret = 7;
		return ret;
	}

	/**
	 * Form 8 has no hunger check and needs manpuku below 30, so manpuku 0 can still give 5.
	 */
	private int pickEvolveFormEight() {
		int ret;
		if (aijyo > 90 && seiketu < 30 && manpuku < 30 && putCount > 300)
			ret = 5;
		else
			ret = 7;
		return ret;
	}

	/**
	 * Form 7: a 1-in-5 draw gives 17 before any stat is read; below the top tier, aijyo above 50
	 * chooses 25 over 22.
	 */
	private int pickEvolveFormSeven() {
		int ret;
		Random seed = new Random();
		int x = (seed.nextInt(5) + 1);
		if (x == 1) {
			ret = 17;
		} else {
			if (aijyo > 90 && seiketu > 90 && manpuku > 90 && putCount > 300) {
				ret = 11;
			} else {
				if (aijyo > 50) {
					ret = 25;
				} else {
					ret = 22;
				}
			}
		}

		return ret;
	}

	private int pickEvolveFormSix() {
		int ret;
		if (aijyo > 90 && seiketu > 90 && manpuku > 90 && putCount > 300)
			ret = 11;
		else
			ret = 7;
		return ret;
	}

	/**
	 * Form 3: all-over-90 is tested before hunger (below 3). Past the aijyo test, the three-way
	 * draw gives 15, 10 or 24 with equal odds.
	 */
	private int pickEvolveFormThree() {
		int ret;
		if (aijyo > 90 && seiketu > 90 && manpuku > 90)
			ret = 9;
		else {
			if (manpuku < 3)
				ret = 12;
			else {
				if (aijyo > seiketu && aijyo > manpuku) {
					ret = 22;
				} else {
					Random seed = new Random();
					int x = (seed.nextInt(3) + 1);
					if (x == 1)
						ret = 15;
					else if (x == 2)
						ret = 10;
					else if (x == 3)
						ret = 24;
					else
						ret = 23;
				}
			}
		}
		return ret;
	}

	/**
	 * Form 2: past hunger, seiketu below aijyo gives 27, and the rest split evenly between 15, 25
	 * and 10.
	 */
	private int pickEvolveFormTwo() {
		int ret;
		if (aijyo > 90 && seiketu > 90 && manpuku > 90)
			ret = 8;
		else {
			if (manpuku < 10) {
				ret = 12;
			} else {
				if (seiketu < aijyo && seiketu < aijyo) {

					ret = 27;
				} else {
					Random seed = new Random();
					int x = (seed.nextInt(3) + 1);// 乱数値を生成
					if (x == 1)
						ret = 15;
					else if (x == 2)
						ret = 25;
					else
						ret = 10;
				}
			}
		}
		return ret;

	}

	/**
	 * Form 1: manpuku above both others gives 18, and a strictly largest aijyo gives 25. Ties, as
	 * in 40, 40, 40, fall to a coin flip between 15 and 10.
	 */
	private int pickEvolveFormOne() {
		int ret;
		if (aijyo > 90 && seiketu > 90 && manpuku > 90) {
			ret = 6;
		} else {
			if (manpuku < 10)
				ret = 12;
			else {
				if (manpuku > seiketu && aijyo < manpuku) {
					ret = 18;
				} else if (aijyo > seiketu && aijyo > manpuku) {
					ret = 25;
				} else {
					Random seed = new Random();
					int x = (seed.nextInt(2) + 1);// 乱数値を生成

					if (x == 1)
						ret = 15;
					else
						ret = 10;
				}
			}
		}
		return ret;
	}

	/**
	 * Form 0: the strictly largest stat decides, and ties go to 3; for example aijyo 50, seiketu
	 * 50, manpuku 20 gives 3.
	 */
	private int pickDominantStatForm() {
		int ret;
		if (aijyo > seiketu && aijyo > manpuku)
			ret = 1;
		else if (seiketu > aijyo && seiketu > manpuku)
			ret = 2;
		else
			ret = 3;
		return ret;
	}
}
