package com.jalvevex.kanbaijia.findbook.query;

/** Query of the find-book detail and finish requests; carries the user's lt-id and lt-token. */
public class IDQuery extends BaseQuery {
}
