// Stand-in for iConomy's Account: one player's holdings.
package com.iConomy.system;

public class Account {

    private final Holdings holdings = new Holdings();

    public Holdings getHoldings() {
        return holdings;
    }
}
