// Stand-in for iConomy's Holdings: a balance.
package com.iConomy.system;

public class Holdings {

    private double balance;

    public double balance() {
        return balance;
    }

    public void set(double amount) {
        balance = amount;
    }

    public boolean hasEnough(double amount) {
        return balance >= amount;
    }

    public void add(double amount) {
        balance += amount;
    }

    public void subtract(double amount) {
        balance -= amount;
    }
}
