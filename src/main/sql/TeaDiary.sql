-- Schema of TeaDiary.db (Constants.db_name). The build turns this file into
-- assets/databases/TeaDiary.db, which SQLiteAssetHelper copies on first use.
-- Ids are assigned by the app as max + 1; dates are yyyy-MM-dd text.
CREATE TABLE MST_Seller (
    SellerID INTEGER PRIMARY KEY,
    SellerName TEXT,
    SellerMobileNo TEXT,
    SellerAddress TEXT
);
CREATE TABLE MST_Item (
    ItemID INTEGER PRIMARY KEY,
    ItemName TEXT,
    ItemPrice INTEGER
);
CREATE TABLE MST_SellerWiseItem (
    SellerwiseItemID INTEGER PRIMARY KEY,
    SellerID INTEGER,
    ItemID INTEGER,
    ItemPrice INTEGER
);
CREATE TABLE MST_Bill (
    BillID INTEGER PRIMARY KEY,
    BillFromDate TEXT,
    BillToDate TEXT,
    BillTime TEXT,
    BillAmount INTEGER,
    BillPaid INTEGER,
    BillRemaining INTEGER
);
CREATE TABLE MST_Order (
    OrderID INTEGER PRIMARY KEY,
    SellerID INTEGER,
    OrderDate TEXT,
    OrderTime TEXT,
    OrderAmount INTEGER,
    BillID INTEGER
);
CREATE TABLE TRS_Order (
    TransOrderID INTEGER PRIMARY KEY,
    OrderID INTEGER,
    SellerwiseItemID INTEGER,
    ItemQuantity INTEGER
);
-- Item 1 is tea and item 2 coffee: the billing totals read those ids. Items 1 to 3 can't be deleted.
INSERT INTO MST_Item (ItemID, ItemName, ItemPrice) VALUES (1, 'Tea', 10);
INSERT INTO MST_Item (ItemID, ItemName, ItemPrice) VALUES (2, 'Coffee', 15);
INSERT INTO MST_Item (ItemID, ItemName, ItemPrice) VALUES (3, 'Milk', 20);
