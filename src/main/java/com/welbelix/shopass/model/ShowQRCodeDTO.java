package com.welbelix.shopass.model;

public class ShowQRCodeDTO {
}
