/*
 * Lists ad kinds, each carrying an integer code from 1 to 5, and toString returns that code as
 * text instead of the constant name.
 */
package cn.solmeto.sdk;

/**
 * 广告类型
 *
 */
public enum AdType {
    /** 广告横幅 */
    BANNER(1),
    /** 全屏广告 */
    FULLSCREEN(2),
    /** 积分墙 */
    WALL(3),
    /** 插屏广告 */
    INTERSTIAL(4),
    /** 其它 */
    OTHER(5);

    protected int value;

    AdType(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
};
