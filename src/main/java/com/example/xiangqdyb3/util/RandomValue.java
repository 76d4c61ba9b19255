package com.example.xiangqdyb3.util;

import java.util.Random;

/**
 * 随机生成首页滚动的借款公告
 */
public class RandomValue {
    private static final String[] PHONE_PREFIXES = {"130", "135", "138", "150", "158", "176", "186", "189"};
    private static final Random random = new Random();

    /**
     * One notice line such as "恭喜138****2046成功借款5500元": a masked phone number and an amount
     * in hundreds.
     */
    public static String getRandomInfo() {
        // %04d zero-pads the last four digits, so 46 becomes 0046.
        String phone = PHONE_PREFIXES[random.nextInt(PHONE_PREFIXES.length)] + "****"
                + String.format("%04d", random.nextInt(10000));
        // nextInt(200) gives 0 to 199, so amounts run from 500 (0+5)*100 to 20400 (199+5)*100
        // yuan, in steps of 100.
        int amount = (random.nextInt(200) + 5) * 100;
        return "恭喜" + phone + "成功借款" + amount + "元";
    }
}
