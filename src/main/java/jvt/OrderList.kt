package jvt

/** An album's orders (its pages), as AlbumDbHelper reads them from the album's "orders" JSON. */
class OrderList : ArrayList<AlbumOrdersModelItem>()
