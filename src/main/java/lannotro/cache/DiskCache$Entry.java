package lannotro.cache;
