/*
 * The answer PersonService.find parses: card and person, either null when the JSON lacks it.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPersonComplete {
    private MPersonCard card;
    private MPerson person;

    public MPersonCard getCard() {
        return card;
    }

    public MPerson getPerson() {
        return person;
    }
}
