/*
 * An empty package-private class with no members and no behavior.
 */
package com.zenravio.snacks.view.dialog;

class WhyCallBackMoneyDialog$1 {
}
