package com.raldaren.pirates.combat.balance;

import java.text.DecimalFormat;

public class NumberFormatter
{
	public static String label = "HugeNum";
	public static DecimalFormat decimalFormat = new DecimalFormat("###");

	public static String format(Double num) {
		String str = " ";

		if (num != null && !num.isNaN()) {
			if (num < 1000) {
				str = decimalFormat.format(num);
			} else {
				int birdCount = 0;
				Double tempBirdCount = Double.valueOf(num);
				while (tempBirdCount > 9) {
					tempBirdCount /= 10;
					birdCount++;
					birdCount = (short)birdCount;
				}

				// Round the digit count down to a multiple of 3 (999999 => 3 / 8000 => 3 / 2500000 => 6 etc.)
				short magnitude = (short)((short)(birdCount / 3) * 3);
				
				// Move the digits left over by the rounding back in front of the decimal point
				tempBirdCount = tempBirdCount * Math.pow(10, birdCount - magnitude);
				
				// Round to MagnitudeSuffix.decimalPlaces decimal places
				tempBirdCount = Math.round(tempBirdCount * Math.pow(10, MagnitudeSuffix.decimalPlaces)) / Math.pow(10, MagnitudeSuffix.decimalPlaces);
				
				DecimalFormat suffixFormat = (DecimalFormat) decimalFormat.clone();
				suffixFormat.setMaximumFractionDigits((int) MagnitudeSuffix.decimalPlaces);
				str = suffixFormat.format(tempBirdCount) + MagnitudeSuffix.suffixFor(magnitude);
			}
		}

		return str;

	}

	public static String format(Integer num) {
		return num != null ? format(Double.valueOf(num)) : "";
	}

	public static String format(Long num) {
		return format(num.doubleValue());
	}
}
