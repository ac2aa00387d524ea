package app.benefits

/** The vouchers' storage that StorageModule shares; nothing reads a member of it. */
class VoucherStorage
