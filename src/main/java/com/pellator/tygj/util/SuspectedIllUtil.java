/*
 * Decides whether a customer's archived answers, keyed by item code, meet fixed rule sets that
 * flag each of several conditions as suspected. Each public suspected* method takes a map from
 * item code to CustArchiveValueOld and stores it in mMap. It then queries the map through
 * getValueByCode and isYesByCode, combining "Y" flags, coded values of "1" or "2", and age
 * thresholds from AgeUtil in if/else-if chains where the first match decides. A null map returns
 * false and leaves mMap unchanged. suspectedGIPO may also consult a BMI standard, and suspectedEye
 * may average a month of stored values read through CustArchiveValueOldDao.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SuspectedIllUtil {

	/**
	 * Map from the most recent call with a non-null argument; the private helpers read this field
	 * instead of a parameter, so every public method assigns it before its first lookup, and it
	 * stays referenced after the call returns.
	 */
	private HashMap<String, CustArchiveValueOld> mMap;

	/**
	 * Normalises a lookup to a non-null string: a missing code, a missing entity or a null value
	 * all give "", so callers can use equals and TextUtils.isEmpty without null checks.
	 */
	private String getValueByCode(String code) {
		CustArchiveValueOld caov = mMap.get(code);
		String value;
		if (caov != null && caov.getValue() != null) {
			value = caov.getValue();
			if (TextUtils.isEmpty(value)) {
				value = "";
			}
		} else {
			value = "";
		}
		return value;
	}

	/**
	 * True only for the exact value "Y"; "y", "N", an empty value or an absent code all give
	 * false.
	 */
	private boolean isYesByCode(String code) {
		CustArchiveValueOld caov = mMap.get(code);
		if (caov != null && !TextUtils.isEmpty(caov.getValue())
				&& "Y".equals(caov.getValue())) {
			return true;
		} else {
			return false;
		}
	}

	public boolean suspectedGIPO(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			// Age stays 0 when the birth value is empty, so every "age > 50" rule below fails for
			// an unknown age.
			int age = 0;
			if (!TextUtils.isEmpty(getValueByCode("AI-00000388"))) {
				age = AgeUtil.getAge(getValueByCode("AI-00000388"));
			}

			// Any one of these five flags is enough on its own, with no age or gate condition.
			if (isYesByCode("AI-00000412")
					|| isYesByCode("AI-00000329")
					|| isYesByCode("AI-00000414")
					|| isYesByCode("AI-00000451")
					|| isYesByCode("AI-00001207")
			) {
				suspected = true;
			} else if (("1".equals(getValueByCode("AI-00000886")) || "2"
					.equals(getValueByCode("AI-00000886"))
					|| "1".equals(getValueByCode("AI-00000885")) || "2"
					.equals(getValueByCode("AI-00000885"))
					|| "1".equals(getValueByCode("AI-00000940")) || "2"
					.equals(getValueByCode("AI-00000940"))
					|| "1".equals(getValueByCode("AI-00000925")) || "2"
					.equals(getValueByCode("AI-00000925"))
			|| "1".equals(getValueByCode("AI-00001000")) || "2"
					.equals(getValueByCode("AI-00001000")))
			) {
				if (isYesByCode("AI-00000016")) {
					suspected = true;
				} else if (isYesByCode("AI-00000135") && age > 50) {
					suspected = true;
				} else if (isYesByCode("AI-00000017")) {
					suspected = true;
				} else if (isYesByCode("AI-00000281")) {
					suspected = true;
				} else if (isYesByCode("AI-00000843") && age > 50) {
					suspected = true;
				} else if ("2".equals(getValueByCode("AI-00000330"))
						&& age > 50) {
					suspected = true;
				} else if (isYesByCode("AI-00000016") && age < 45) {
					suspected = true;
				} else {
					// Last fallback, tried only when both AI-00000036 and AI-00000037 have values;
					// the standard is fetched by class from StandardManagerUtil, and a null
					// standard leaves relust empty so no match is made.
					if (!TextUtils.isEmpty(getValueByCode("AI-00000036"))
							&& !TextUtils.isEmpty(getValueByCode("AI-00000037"))) {
						BMIIndicatorStandard standard = StandardManagerUtil
								.getStandard(BMIIndicatorStandard.class);
						String relust = "";
						if (standard != null) {
							relust = standard.getRelust();
						}
						// Only this one result label marks the case; any other label, including
						// the empty string, leaves suspected false.
						if ("消瘦".equals(relust)) {
							suspected = true;
						}
					}
				}
			} else {
				suspected = false;
			}
		}
		return suspected;
	}

	public boolean suspectedUA(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			// AI-00000318 chooses between two exclusive rule sets: when it is "Y", only the five
			// flags below are checked, and the gate-code branch is not tried even if none of them
			// matches.
			if (isYesByCode("AI-00000318")) {
				if (isYesByCode("AI-00000430")
						|| isYesByCode("AI-00000431")
						|| isYesByCode("AI-00000432")
						|| isYesByCode("AI-00000433")
						|| isYesByCode("AI-00000434")
				) {
					suspected = true;
				}
			} else {
				if ("1".equals(getValueByCode("AI-00000877")) || "2"
						.equals(getValueByCode("AI-00000877"))
						|| "1".equals(getValueByCode("AI-00001008")) || "2"
						.equals(getValueByCode("AI-00001008"))
						|| "1".equals(getValueByCode("AI-00001009")) || "2"
						.equals(getValueByCode("AI-00001009"))
						|| "1".equals(getValueByCode("AI-00001003")) || "2"
						.equals(getValueByCode("AI-00001003"))
						|| "1".equals(getValueByCode("AI-00000875")) || "2"
						.equals(getValueByCode("AI-00000875"))
				) {
					// One of the five gate codes being "1" or "2" is required first; then any of
					// three flags, or AI-00000330 equal to "2" together with AI-00000016, marks
					// the case.
					if (isYesByCode("AI-00000171")
							|| isYesByCode("AI-00000280")
							|| isYesByCode("AI-00000891")
					) {
						suspected = true;
					} else if ("2".equals(getValueByCode("AI-00000330"))
							&& isYesByCode("AI-00000016")
					) {
						suspected = true;
					}
				}
			}
		}
		return suspected;
	}

	public boolean suspectedPN(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			// The three groups are checked in order but each accepts a single flag, so the result
			// is true exactly when any one of the thirteen codes is "Y".
			if (isYesByCode("AI-00000784")
					|| isYesByCode("AI-00000304")
					|| isYesByCode("AI-00000303")
					|| isYesByCode("AI-00000302")
					|| isYesByCode("AI-00000830")
			) {
				suspected = true;
			} else if (isYesByCode("AI-00000831")
					|| isYesByCode("AI-00000832")
					|| isYesByCode("AI-00001189")
					|| isYesByCode("AI-00000233")
					|| isYesByCode("AI-00000301")
			) {
				suspected = true;
			} else if (isYesByCode("AI-00000305")
					|| isYesByCode("AI-00000829")
					|| isYesByCode("AI-00000012")
			) {
				suspected = true;
			}
		}
		return suspected;
	}

	public boolean suspectedFoot(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			// The first four groups each need only one "Y" flag; the last group needs a
			// combination, for example AI-00001164, AI-00001135 and AI-00000284 all "Y" together.
			if (isYesByCode("AI-00000301")
					|| isYesByCode("AI-00000303")
					|| isYesByCode("AI-00000304")
					|| isYesByCode("AI-00000230")
					|| isYesByCode("AI-00000342")
			) {
				suspected = true;
			} else if (isYesByCode("AI-00000234")
					|| isYesByCode("AI-00000305")
					|| isYesByCode("AI-00000233")
					|| isYesByCode("AI-00000321")
					|| isYesByCode("AI-00000829")
			) {
				suspected = true;
			} else if (isYesByCode("AI-00001156")
					|| isYesByCode("AI-00000810")
					|| isYesByCode("AI-00000229")
					|| isYesByCode("AI-00000471")
					|| isYesByCode("AI-00000472")
			) {
				suspected = true;
			} else if (isYesByCode("AI-00001157")
					|| isYesByCode("AI-00000300")
			) {
				suspected = true;
			} else if ((isYesByCode("AI-00001164")
					|| isYesByCode("AI-00001165")
					|| isYesByCode("AI-00001163")
					|| isYesByCode("AI-00000222"))
					&& isYesByCode("AI-00001135")
					&& (isYesByCode("AI-00000280")
					|| isYesByCode("AI-00000284"))
			) {
				suspected = true;
			}
		}
		return suspected;
	}

	public boolean suspectedEye(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			// Fourteen flags across three groups each mark the case alone; only when none is "Y"
			// do the duration, age and database checks run.
			if (isYesByCode("AI-00000189")
					|| isYesByCode("AI-00000192")
					|| isYesByCode("AI-00000193")
					|| isYesByCode("AI-00000195")
					|| isYesByCode("AI-00000200")
			) {
				suspected = true;
			} else if (isYesByCode("AI-00000201")
					|| isYesByCode("AI-00000292")
					|| isYesByCode("AI-00000293")
					|| isYesByCode("AI-00000294")
					|| isYesByCode("AI-00000295")
			) {
				suspected = true;
			} else if (isYesByCode("AI-00000336")
					|| isYesByCode("AI-00000507")
					|| isYesByCode("AI-00000508")
					|| isYesByCode("AI-00000280")
			) {
				suspected = true;
			} else {
				// years since the illness was found; 0 when unknown
				int illAge = 0;
				// The stored value is parsed with DateUtil.parse16, re-formatted with
				// DateUtil.format and passed to AgeUtil.getAge; for example a value twelve years
				// back gives illAge 12, which passes the first test below.
				if (!TextUtils.isEmpty(getValueByCode("AI-00000073"))) {
					String illDate = DateUtil
							.format(DateUtil.parse16(getValueByCode("AI-00000073")));
					illAge = AgeUtil.getAge(illDate);
				}

				// Between 5 and 9 years, one extra sign is needed: a flag, or AI-00000087 at least
				// 9; the isEmpty check keeps parseDouble from seeing "", but a non-numeric value
				// still throws NumberFormatException, which is not caught here.
				if (illAge >= 10) {
					suspected = true;
				} else if (illAge >= 5
						&& (isYesByCode("AI-00000009")
								|| isYesByCode("AI-00000173")
								|| isYesByCode("AI-00000535")
								|| isYesByCode("AI-00000012")
								|| !TextUtils.isEmpty(getValueByCode("AI-00000087")) && Double
								.parseDouble(getValueByCode("AI-00000087")) >= 9)) {
					suspected = true;
				} else {
					// Age is read only on this path and stays 0 when the birth value is empty, so
					// the 70-year rule then fails.
					int age = 0;
					if (!TextUtils.isEmpty(getValueByCode("AI-00000388"))) {
						age = AgeUtil.getAge(getValueByCode("AI-00000388"));
					}
					if (age >= 70
							&& !TextUtils.isEmpty(getValueByCode("AI-00000087")) && Double
							.parseDouble(getValueByCode("AI-00000087")) >= 9) {
						suspected = true;
					} else {
						// average of the values recorded during the last month
						CustArchiveValueOldDao dao = DaoManager
								.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
						// startDate is today and endDate is one month earlier, both formatted by
						// DateUtil.format and passed to getValueBetweenDate in that order.
						String startDate = DateUtil.format(new Date());
						Calendar cal = Calendar.getInstance();
						cal.setTime(new Date());
						cal.add(Calendar.MONTH, -1);
						String endDate = DateUtil.format(cal.getTime());
						try {
							List<String> valueMonth = dao.getValueBetweenDate(
									"AI-00000079", startDate, endDate);
							// Empty entries are skipped and not counted, and count > 0 guards the
							// division; for example "8", "10" and "" give vo 18 and count 2, an
							// average of 9, which marks the case.
							double vo = 0;
							int count = 0;
							if (valueMonth != null && valueMonth.size() > 0) {
								for (String value : valueMonth) {
									if (!TextUtils.isEmpty(value)) {
										double f= Double.parseDouble(value);
										vo += f;
										count++;
									}
								}
							}
							if(count>0&&vo / count >= 9){
								suspected= true;
							}
						} catch (SQLException e) {
							// An SQLException is only printed, so the method returns false for
							// this path.
							e.printStackTrace();
						}
					}
				}
			}
		}
		return suspected;
	}

	public boolean suspectedHeart(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			// Six flags each mark the case alone; otherwise one of four gate codes must be "1" or
			// "2" before any combination rule is tried.
			if (isYesByCode("AI-00000248")
					|| isYesByCode("AI-00000332")
					|| isYesByCode("AI-00000331")
					|| isYesByCode("AI-00001172")
					|| isYesByCode("AI-00000361")
					|| isYesByCode("AI-00000013")
			) {
				suspected = true;
			} else if ("1".equals(getValueByCode("AI-00000871")) || "2"
					.equals(getValueByCode("AI-00000871"))
					|| "1".equals(getValueByCode("AI-00000958")) || "2"
							.equals(getValueByCode("AI-00000958"))
					|| "1".equals(getValueByCode("AI-00000236")) || "2"
							.equals(getValueByCode("AI-00000236"))
					|| "1".equals(getValueByCode("AI-00000925")) || "2"
							.equals(getValueByCode("AI-00000925"))

			) {
				// Paired flags mark the case at any age; the single flag AI-00001224 alone counts
				// only after age 55 below.
				if (isYesByCode("AI-00000024")) {
					suspected = true;
				} else if (isYesByCode("AI-00000173")
						&& isYesByCode("AI-00001224")) {
					suspected = true;
				} else if (isYesByCode("AI-00000173")
						&& isYesByCode("AI-00000009")
						&& isYesByCode("AI-00001135")) {
					suspected = true;
				} else if (isYesByCode("AI-00000009")
						&& isYesByCode("AI-00001224")) {
					suspected = true;
				} else if (isYesByCode("AI-00001135")
						&& isYesByCode("AI-00001224")) {
					suspected = true;
				} else {
					// Age stays 0 when the birth value is empty, so none of the "age > 55" rules
					// can match.
					int age = 0;
					if (!TextUtils.isEmpty(getValueByCode("AI-00000388"))) {
						age = AgeUtil.getAge(getValueByCode("AI-00000388"));
					}
					if (age > 55) {
						if (isYesByCode("AI-00001224")) {
							suspected = true;
						} else if (isYesByCode("AI-00000173")
								&& isYesByCode("AI-00000009")) {
							suspected = true;
						} else if (isYesByCode("AI-00000173")
								&& isYesByCode("AI-00001135")) {
							suspected = true;
						} else if (isYesByCode("AI-00000009")
								&& isYesByCode("AI-00001135")) {
							suspected = true;
						}
					}
				}
			}
		}

		return suspected;
	}

	public boolean suspectedCVD(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			// Five flags, then AI-00000002 alone, mark the case before the gate is checked.
			if (isYesByCode("AI-00000274")
					|| isYesByCode("AI-00000273")
					|| isYesByCode("AI-00000824")
					|| isYesByCode("AI-00000450")
					|| isYesByCode("AI-00000275")
			) {
				suspected = true;
			} else if (isYesByCode("AI-00000002"))
			{
				suspected = true;
			} else if ("1".equals(getValueByCode("AI-00000998")) || "2".equals(getValueByCode("AI-00000998"))
					|| "1".equals(getValueByCode("AI-00000871")) || "2".equals(getValueByCode("AI-00000871"))
					|| "1".equals(getValueByCode("AI-00000958")) || "2".equals(getValueByCode("AI-00000958"))
					|| isYesByCode("AI-00000236")
					|| "1".equals(getValueByCode("AI-00000925")) || "2".equals(getValueByCode("AI-00000925"))
			) {
				// The gate takes "1" or "2" for four codes but requires "Y" for AI-00000236.
				if (isYesByCode("AI-00000173")
						&& isYesByCode("AI-00001224"))
				{
					suspected = true;
				}

				else if (isYesByCode("AI-00000009")
						&& isYesByCode("AI-00000173")
						&& isYesByCode("AI-00001135")
				) {
					suspected = true;
				} else if (isYesByCode("AI-00000009")
						&& isYesByCode("AI-00001224")
				) {
					suspected = true;
				} else if (isYesByCode("AI-00001135")
						&& isYesByCode("AI-00001224")
				) {
					suspected = true;
				} else {

					// The same combinations repeated with age > 55; an empty birth value gives age
					// 0 and so no match.
					int age = 0;
					if (!TextUtils.isEmpty(getValueByCode("AI-00000388"))) {
						age = AgeUtil.getAge(getValueByCode("AI-00000388"));
					}
					if (isYesByCode("AI-00000173")
							&& isYesByCode("AI-00000009")
							&& age > 55) {
						suspected = true;
					} else if (isYesByCode("AI-00001135")
							&& isYesByCode("AI-00000173")
							&& age > 55) {
						suspected = true;
					} else if (isYesByCode("AI-00001224")
							&& age > 55) {
						suspected = true;
					} else if (isYesByCode("AI-00000009")
							&& isYesByCode("AI-00001135")
							&& age > 55) {
						suspected = true;
					}
				}
			}

		}
		return suspected;
	}

	public boolean suspectedTIA(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			// Either of two flags alone marks the case; there is no gate or age rule.
			if (isYesByCode("AI-00001180")
					|| isYesByCode("AI-00001181")
			) {
				suspected = true;
			}
		}
		return suspected;
	}

	public boolean suspectedCBSI(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			if (isYesByCode("AI-00000333")
			) {
				suspected = true;
			}
		}
		return suspected;
	}

	public boolean suspectedBI(HashMap<String, CustArchiveValueOld> map) {
		boolean suspected = false;
		if (map != null) {
			mMap = map;
			// Any one of five flags marks the case.
			if (isYesByCode("AI-00001187")
					|| isYesByCode("AI-00000342")
					|| isYesByCode("AI-00001177")
					|| isYesByCode("AI-00000276")
					|| isYesByCode("AI-00001178")
			) {
				suspected = true;
			}
		}
		return suspected;
	}
}
