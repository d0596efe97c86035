package com.jalvevex.kanbaijia.findbook.query;

/** Query of the find-book list request; carries the user's lt-id and lt-token. */
public class PageQuery extends BaseQuery {
}
