/*
 * Holds a card type string and a validated flag; the flag is a primitive boolean and stays false
 * until setValidated(true) is called.
 */
package cn.beldaria.familytree.entity;

public class BankStatusEntity {

    private String cardType;
    private boolean validated;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }
}
