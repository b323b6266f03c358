/*
 * Holds one room's listing data (id, money, user count, name, required money, room type and level)
 * behind getters and setters, with no validation.
 */
package com.game.kaio.group;

public class RoomInfo {
    /**
     * The byte type limits id to values from -128 through 127.
     */
    private byte id;
    private int money;
    private int nUser;
    private String name;
    private int needMoney;
    public byte typeRoom;

    /**
     * Level stays 0 until setLevel is called.
     */
    private byte level = 0;

    public void setLevel(byte level) {
        this.level = level;
    }

    public byte getLevel() {
        return level;
    }

    public byte getId() {
        return id;
    }

    public void setId(byte id) {
        this.id = id;
    }

    /**
     * Money is stored as an int and widened to long on return.
     */
    public long getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getnUser() {
        return nUser;
    }

    public void setnUser(int nUser) {
        this.nUser = nUser;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(int needMoney) {
        this.needMoney = needMoney;
    }

    public short notRoom = 1984;
}
